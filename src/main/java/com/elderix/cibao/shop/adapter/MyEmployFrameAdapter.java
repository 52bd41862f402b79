/*
 * Binds owned MyUserFrameResponse items into the same item_my_shop cell layout as MyCarAdapter:
 * image, frame name and the text "有限期：N天". isChecked marks the background and price text selected.
 */
package com.elderix.cibao.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.MyUserFrameResponse;
import com.vocie.yidui.R;

import java.util.List;

public class MyEmployFrameAdapter extends BaseQuickAdapter<MyUserFrameResponse, BaseViewHolder> {
    public MyEmployFrameAdapter(List<MyUserFrameResponse> data) {
        super(R.layout.item_my_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserFrameResponse item) {
        ImageView cover = helper.getView(R.id.iv_frame);
        ImageLoader.displayImg(mContext, item.getFrameUrl(), cover);
        helper.setText(R.id.tv_desc, item.getFrameName());
        helper.setText(R.id.tv_price, "有限期：" + item.getDay() + "天");
        helper.getView(R.id.ll_bg).setSelected(item.isChecked());
        helper.getView(R.id.tv_price).setSelected(item.isChecked());
        // The iv_zhuangban marker is visible only for items whose isSelected is true, and gone for
        // the rest.
        helper.setGone(R.id.iv_zhuangban, item.isSelected());
    }
}
