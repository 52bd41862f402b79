/*
 * Binds SeiyuuBossData profiles into item_seiyuu_boss cards: a rounded cover with a default image
 * for loading and error, name, age, a sex badge, signature text and city. Taps on the talk button
 * go to the adapter's child-click listener.
 */
package com.elderix.project.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.SeiyuuBossData;
import com.elderix.tutuyue.utils.AppLog;
import com.vocie.yidui.R;

import java.util.List;

public class SeiyuuBossAdapter extends BaseQuickAdapter<SeiyuuBossData, BaseViewHolder> {

    public SeiyuuBossAdapter(List<SeiyuuBossData> dataList) {
        super(R.layout.item_seiyuu_boss, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeiyuuBossData item) {
        // Any exception while binding is caught and its message logged, so a bad item leaves a
        // partly filled card instead of stopping the list.
        try {
            ImageLoader.displayRoundCornerImg(mContext, item.getSound_pic(), (ImageView) helper.getView(R.id.iv_head),8,R.drawable.icon_default_cover,R.drawable.icon_default_cover);
            helper.setText(R.id.tv_username, item.getUsername());
            helper.setText(R.id.tv_age, item.getUser_age());
            // Only the string "1" selects the male icon and background; any other value, including
            // null, falls to the female pair.
            if ("1".equals(item.getSex_bool())) {
                helper.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
            } else {
                helper.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
            }
            helper.setText(R.id.tv_sign, item.getSound_gx_sing());
            helper.setText(R.id.tv_address, item.getLike_city());
            helper.addOnClickListener(R.id.tv_talk);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

}
