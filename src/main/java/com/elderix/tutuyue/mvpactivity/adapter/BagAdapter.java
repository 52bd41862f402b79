/*
 * Binds rows of the lottery-result layout to BegResponse records. Each row loads the gift picture,
 * logs the name and price, shows the name with its count, tints the name blue and shows the price.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class BagAdapter extends BaseQuickAdapter<BegResponse, BaseViewHolder> {

    public BagAdapter(List<BegResponse> data) {
        super(R.layout.item_lottery_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BegResponse item) {
        // Any exception thrown in this block is caught and ignored. Fields after the failing step
        // keep whatever the recycled row last held.
        try {

            ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_gift));
            AppLog.e("名字：" + item.getGift_name() +"  价格：" + item.getGift_money());
            // The name and price_number are joined by "x" with no spaces, so "Rose" and 3 give
            // "Rosex3".
            helper.setText(R.id.tv_name, item.getGift_name() +"x"+item.getPrice_number());
            helper.setTextColor(R.id.tv_name, UiUtil.getColor(mContext, R.color.color_1D9AFF));
            helper.setText(R.id.tv_price, item.getGift_money() + "");
            helper.setVisible(R.id.tv_price, true);

        } catch (Exception e) {

        }

    }
}
