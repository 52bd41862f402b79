/*
 * Shows sign-in days, labelling each by whether it is signed, past and missed, current, or
 * upcoming, and can cap how many days are displayed.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.UserSignData;
import com.vocie.yidui.R;

public class SignDayAdapter extends BaseQuickAdapter<UserSignData, BaseViewHolder> {

    private boolean mIsShowOnlyCount;
    /**
     * Maximum number of rows shown while the cap is on; the default is 7.
     */
    private int mCount = 7;

    public SignDayAdapter() {
        super(R.layout.item_user_sign_day);
    }


    /**
     * Passes a fixed limit of 7 to setShowOnlyCount.
     */
    public void setShowOnlyThree(boolean showOnlyThree) {
        setShowOnlyCount(showOnlyThree, 7);
    }

    public void setShowOnlyCount(boolean showOnlyThree, int count) {
        mIsShowOnlyCount = showOnlyThree;
        mCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With the cap on and 10 days loaded, 7 rows show; with 5 days loaded, all 5 show.
        return mIsShowOnlyCount && super.getItemCount() > mCount ? mCount : super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSignData item) {

        // The signed flag is checked first and wins over time. Otherwise sing_day, held in
        // seconds, is scaled to milliseconds and opens a window of 86,400,000 ms. A day past that
        // window shows the make-up label, a day inside it (both ends inclusive) shows the sign
        // label, and a future day shows its sing_id followed by 天.
        if (item.getSing_bit().equals("1")) {
            helper.setText(R.id.tv_sign, "已签");
            helper.getView(R.id.tv_sign).setSelected(true);
            helper.setTextColor(R.id.tv_sign, ColorUtils.getColor(R.color.color_333333));
        } else if (System.currentTimeMillis() > item.getSing_day() * 1000L + (60 * 60 * 24) * 1000) {
            helper.setText(R.id.tv_sign, "补签");
            helper.getView(R.id.tv_sign).setSelected(false);
            helper.setTextColor(R.id.tv_sign, ColorUtils.getColor(R.color.color_ADADAD));
        } else if (System.currentTimeMillis() >= item.getSing_day() * 1000L && System.currentTimeMillis() <= item.getSing_day() * 1000L + (60 * 60 * 24) * 1000) {
            helper.setText(R.id.tv_sign, "签到");
            helper.getView(R.id.tv_sign).setSelected(true);
            helper.setTextColor(R.id.tv_sign, ColorUtils.getColor(R.color.color_333333));
        } else {
            helper.setText(R.id.tv_sign, item.getSing_id() + "天");
            helper.getView(R.id.tv_sign).setSelected(false);
            helper.setTextColor(R.id.tv_sign, ColorUtils.getColor(R.color.color_333333));
        }
    }
}
