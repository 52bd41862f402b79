/*
 * Lists service skills. Each row shows the skill image, name, price per 30 minutes, score,
 * accepted-order count, optional level badges, and up to three user tag icons. The action button's
 * label comes from comparing the skill's owner with the logged-in user_ID from shared preferences,
 * and its taps are routed to the adapter's item-child click listener. Each optional view is set
 * shown or gone in every branch, since recycled rows keep their last state.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.List;

public class ServiceSkillDetailRecyAdapter extends BaseQuickAdapter<ServiceSkill, BaseViewHolder> {

    private Context context;

    public ServiceSkillDetailRecyAdapter(List<ServiceSkill> data, Context context) {
        super(R.layout.item_service_skill_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSkill item) {

        helper.addOnClickListener(R.id.btn_xiadan);

        // The owner sees "编辑" and anyone else sees "下单". The stored ID defaults to an empty string
        // when absent.
        if (item.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))) {
            helper.setText(R.id.btn_xiadan, "编辑");
        } else {
            helper.setText(R.id.btn_xiadan, "下单");
        }


        ImageLoader.displayImg(context, item.getSkill_pic(), (ImageView) helper.getView(R.id.iv_head), R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        helper.setText(R.id.tv_name, item.getSkill_base_id_exp());

        // The price is concatenated as it is; for example, 50 becomes "50币/30分钟".
        helper.setText(R.id.skill_price, item.getSkill_price()+"币/30分钟");


        helper.setText(R.id.tv_score, "评分:" + item.getUser_score());

        helper.setText(R.id.tv_accpet_order, "接单量:" + item.getAccpet_order_number());

        // Each level badge is shown and loaded only when its URL is non-empty, and collapsed with
        // setGone otherwise.
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            helper.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), (ImageView) helper.getView(R.id.iv_skill_level));
        } else {
            helper.setGone(R.id.iv_skill_level, false);
        }


        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        } else {
            helper.setGone(R.id.iv_charm_lev, false);
        }


        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        } else {
            helper.setGone(R.id.iv_treasure_lev, false);
        }

        // Tags fill iv_tag1 to iv_tag3 in list order. Five tags show the first three and drop the
        // rest, two tags hide iv_tag3, one tag shows only iv_tag1, and a null or empty list
        // collapses the whole ll_user_tag row.
        if (item.getUser_tag() != null && item.getUser_tag().size() >= 3) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, true);

            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(2).getTag_url(), (ImageView) helper.getView(R.id.iv_tag3));

        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 2) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, true);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
            ImageLoader.displayImg(mContext, item.getUser_tag().get(1).getTag_url(), (ImageView) helper.getView(R.id.iv_tag2));
        } else if (item.getUser_tag() != null && item.getUser_tag().size() == 1) {
            helper.setGone(R.id.ll_user_tag, true);
            helper.setGone(R.id.iv_tag1, true);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            ImageLoader.displayImg(mContext, item.getUser_tag().get(0).getTag_url(), (ImageView) helper.getView(R.id.iv_tag1));
        } else {
            helper.setGone(R.id.iv_tag1, false);
            helper.setGone(R.id.iv_tag2, false);
            helper.setGone(R.id.iv_tag3, false);
            helper.setGone(R.id.ll_user_tag, false);
        }


    }


}
