/*
 * Binds MvpShopData entries to grid cells with an image, a label, a total price and a selected
 * background driven by isChecked.
 */
package com.elderix.cibao.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MvpShopData;
import com.vocie.yidui.R;

import java.util.List;

public class MvpShopAdapter extends BaseQuickAdapter<MvpShopData, BaseViewHolder> {


    public MvpShopAdapter(List<MvpShopData> data) {
        super(R.layout.item_shop_mvp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvpShopData item) {
        ImageView cover = helper.getView(R.id.iv_frame);
        ImageLoader.displayImg(mContext, item.getGroup_values(), cover);
        // A quantity of "1" shows the name alone. Any other quantity is appended, for example the
        // name "Rose" with "3" gives "Rosex3".
        if (item.getGroup_values_two().equals("1")) {
            helper.setText(R.id.tv_desc, item.getGroup_name());
        } else {
            helper.setText(R.id.tv_desc, item.getGroup_name() + "x" + item.getGroup_values_two());
        }
        // The total is quantity times unit value, both parsed from strings, for example "3" and
        // "10" give 30.
        int prize = Integer.parseInt(item.getGroup_values_two()) * Integer.parseInt(item.getGroup_values_one());
        helper.setText(R.id.tv_price, prize + "");
        helper.getView(R.id.ll_gift_bg).setSelected(item.isChecked());
    }
}
