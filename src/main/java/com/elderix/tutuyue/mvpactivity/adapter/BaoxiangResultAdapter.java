/*
 * Binds BegResponse results into the lottery-result row layout. Each row shows the gift picture
 * and the name followed by "x" and the item's number, and the name is logged on every bind.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.utils.AppLog;
import com.vocie.yidui.R;

import java.util.List;

public class BaoxiangResultAdapter extends BaseQuickAdapter<BegResponse, BaseViewHolder> {


    public BaoxiangResultAdapter(List<BegResponse> data) {
        super(R.layout.item_lottery_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BegResponse item) {
        ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_gift));
        AppLog.e("名字：" + item.getGift_name());
        // only the part before '&' is shown as the name
        if (item.getGift_name().contains("&")){
            // With the name "Rose&gold" and number 2 this shows "Rosex2". getGift_name() must be
            // non-null, or contains() throws.
            helper.setText(R.id.tv_name, item.getGift_name().split("&")[0]+"x"+item.getNumber());
        }else {
            helper.setText(R.id.tv_name, item.getGift_name() +"x"+item.getNumber());
        }

    }
}
