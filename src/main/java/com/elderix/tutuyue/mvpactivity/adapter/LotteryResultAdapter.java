/*
 * Binds ActiDataBean results into the lottery-result row. Each row shows the gift picture, logs
 * the name, and shows the name cut at the first "&" followed by "x" and the number.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.utils.AppLog;
import com.vocie.yidui.R;

import java.util.List;

public class LotteryResultAdapter extends BaseQuickAdapter<ActiDataBean, BaseViewHolder> {


    public LotteryResultAdapter(List<ActiDataBean> data) {
        super(R.layout.item_lottery_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiDataBean item) {
        ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_gift));
        AppLog.e("名字：" + item.getName());

        // With the name "Rose&extra" and number 3 the row reads "Rosex3". A null name makes
        // contains() throw.
        if (item.getName().contains("&")){
            helper.setText(R.id.tv_name, item.getName().split("&")[0]+"x"+item.getNumber());
        }else {
            helper.setText(R.id.tv_name, item.getName() +"x"+item.getNumber());
        }

    }
}
