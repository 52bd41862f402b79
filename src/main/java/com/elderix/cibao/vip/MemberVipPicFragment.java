/*
 * Fills one VIP card page from a VipEntity passed in the arguments. The page shows the card
 * background, the user's avatar, name and ID, up to four badge images, and a line that holds
 * either the user's expiry date or the tier's name and price. All the work happens once in
 * initWidget. Each position value runs the same filling steps; positions 0, 1 and the rest differ
 * only in whether the name or the avatar is set first. lazyLoad only clears the isPrepared flag
 * that initWidget sets.
 */
package com.elderix.cibao.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.VipEntity;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.utils.TimeUtil;
import com.vocie.yidui.R;

public class MemberVipPicFragment extends BaseFragment {
    @BindView(R.id.iv_vip_pic)
    ImageView ivVipPic;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip_lev)
    ImageView ivVipLev;
    @BindView(R.id.iv_charm_lev)
    ImageView ivCharmLev;
    @BindView(R.id.iv_treasure_lev)
    ImageView ivTreasureLev;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.iv_lianghao)
    ImageView ivLianghao;

    /**
     * Set true in initWidget and cleared by lazyLoad; no other code here reads it.
     */
    private boolean isPrepared;

    /**
     * Returns null; this fragment gives its layout through getLayoutId.
     */
    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_vip_pic;
    }

    @Override
    protected void initWidget(View view) {
        // Set before any data check, so lazyLoad can clear the flag even when nothing was shown.
        isPrepared = true;
        Bundle arguments = getArguments();
        // Without arguments, every view stays as the layout inflated it.
        if (arguments != null) {
            // A missing position reads as 0 and takes the first branch.
            int position = arguments.getInt("position");
            if (position == 0) {
                // A missing or null "data" entry also leaves every view unchanged.
                VipEntity vipEntity = (VipEntity) arguments.getSerializable("data");
                if (vipEntity != null) {
                    // The background comes from the entity itself, while the name, ID, avatar and
                    // badges come from its user data.
                    ImageLoader.displayImg(getContext(), vipEntity.getVipBg(), ivVipPic);
                    tvName.setText(vipEntity.getUserVipDataResponse().getName_nike());
                    // A non-empty login id other than "0" is shown with the ivLianghao badge;
                    // otherwise the plain user id is shown and the badge removed. For a login id
                    // of "0", the text becomes "ID：" followed by getUserid().
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUserloginid()) && !vipEntity.getUserVipDataResponse().getUserloginid().equals("0")) {
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserloginid());
                    } else {
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    ImageLoader.displayCircleImg(getContext(), vipEntity.getUserVipDataResponse().getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                    // Each badge below follows one rule: a non-empty image address makes the view
                    // visible and loads into it, while an empty or null address sets GONE so the
                    // view takes no space.
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // vipId is compared as text with the user's numeric vip_id, so a vipId of "3"
                    // matches vip_id 3. Only a matching card shows the user's own expiry and
                    // pinned-message count.
                    if (vipEntity.getVipId().equals(String.valueOf(vipEntity.getUserVipDataResponse().getVip_id()))) {
                        try {
                            // user_vip_stopdate is read as seconds and multiplied by 1000 to get
                            // milliseconds, so "1600000000" becomes 1600000000000 before it is
                            // formatted as yyyy-MM-dd.
                            tvDay.setText("您当前VIP到期日期：" + TimeUtil.getDateTimeString(Long.parseLong(vipEntity.getUserVipDataResponse().getUser_vip_stopdate()) * 1000, "yyyy-MM-dd"));
                        } catch (Exception e) {
                            // A null, empty or non-numeric stop date makes parseLong throw, and
                            // the VIP-expired message is shown instead.
                            tvDay.setText("您当前VIP已到期");
                        }
                        // The pinned-chat count is shown only on the matching card.
                        tvMsgCount.setText("置顶聊天条数:" + vipEntity.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    } else {
                        // On every other card, the line is the tier name directly followed by its
                        // price with no separator, and the count is hidden.
                        tvDay.setText(vipEntity.getVipName() + vipEntity.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }
                }
            } else if (position == 1) {
                VipEntity vipEntity = (VipEntity) arguments.getSerializable("data");
                if (vipEntity != null) {
                    ImageLoader.displayImg(getContext(), vipEntity.getVipBg(), ivVipPic);
                    ImageLoader.displayCircleImg(getContext(), vipEntity.getUserVipDataResponse().getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                    tvName.setText(vipEntity.getUserVipDataResponse().getName_nike());
                    // Same ID rule as position 0: the login id unless it is empty or "0", with the
                    // badge only in that case.
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUserloginid()) && !vipEntity.getUserVipDataResponse().getUserloginid().equals("0")) {
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserloginid());
                    } else {
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // Same expiry rule as position 0: the stop date is in seconds, and a parse
                    // failure shows the expired message.
                    if (vipEntity.getVipId().equals(String.valueOf(vipEntity.getUserVipDataResponse().getVip_id()))) {
                        try {
                            tvDay.setText("您当前VIP到期日期：" + TimeUtil.getDateTimeString(Long.parseLong(vipEntity.getUserVipDataResponse().getUser_vip_stopdate()) * 1000, "yyyy-MM-dd"));
                        } catch (Exception e) {
                            tvDay.setText("您当前VIP已到期");
                        }
                        tvMsgCount.setText("置顶聊天条数:" + vipEntity.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    } else {
                        tvDay.setText(vipEntity.getVipName() + vipEntity.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }
                }
            } else {
                VipEntity vipEntity = (VipEntity) arguments.getSerializable("data");
                if (vipEntity != null) {
                    ImageLoader.displayImg(getContext(), vipEntity.getVipBg(), ivVipPic);
                    ImageLoader.displayCircleImg(getContext(), vipEntity.getUserVipDataResponse().getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                    tvName.setText(vipEntity.getUserVipDataResponse().getName_nike());
                    // Same ID and badge rule as the branches above.
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUserloginid()) && !vipEntity.getUserVipDataResponse().getUserloginid().equals("0")) {
                        ivLianghao.setVisibility(View.VISIBLE);
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserloginid());
                    } else {
                        tvUserId.setText("ID：" + vipEntity.getUserVipDataResponse().getUserid());
                        ivLianghao.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_sex_addres())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_sex_addres(), ivSex);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_vip_pic_addres())) {
                        ivVipLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_vip_pic_addres(), ivVipLev);
                    } else {
                        ivVipLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_charm_lev_addres())) {
                        ivCharmLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_charm_lev_addres(), ivCharmLev);
                    } else {
                        ivCharmLev.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres())) {
                        ivTreasureLev.setVisibility(View.VISIBLE);
                        ImageLoader.displayImg(getContext(), vipEntity.getUserVipDataResponse().getUser_treasure_lev_addres(), ivTreasureLev);
                    } else {
                        ivTreasureLev.setVisibility(View.GONE);
                    }
                    // A matching card shows the expiry date and the count; any other card shows
                    // the name and price.
                    if (vipEntity.getVipId().equals(String.valueOf(vipEntity.getUserVipDataResponse().getVip_id()))) {
                        try {
                            tvDay.setText("您当前VIP到期日期：" + TimeUtil.getDateTimeString(Long.parseLong(vipEntity.getUserVipDataResponse().getUser_vip_stopdate()) * 1000, "yyyy-MM-dd"));
                        } catch (Exception e) {
                            tvDay.setText("您当前VIP已到期");
                        }
                        tvMsgCount.setText("置顶聊天条数:" + vipEntity.getUserVipDataResponse().getUser_room_top_message_number());
                        tvMsgCount.setVisibility(View.VISIBLE);
                    } else {
                        tvDay.setText(vipEntity.getVipName() + vipEntity.getVipPrice());
                        tvMsgCount.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Clears isPrepared only when the inherited isVisible flag and isPrepared are both true; it
     * loads nothing itself.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            isPrepared = false;
        }
    }
}
