/*
 * Binds shop ShopUserResponse items to grid cells with a static image, a name and a price.
 * isChecked marks both the background and the bottom bar selected, so the tapped cell stands out
 * as a whole.
 */
package com.elderix.cibao.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.vocie.yidui.R;

import java.util.List;

public class UserCarAdapter extends BaseQuickAdapter<ShopUserResponse, BaseViewHolder> {


    public UserCarAdapter(List<ShopUserResponse> data) {
        super(R.layout.item_shop_user_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserResponse item) {
        ImageView cover = helper.getView(R.id.iv_frame);
        ImageLoader.displayImg(mContext, item.getGroup_values(), cover);
        helper.setText(R.id.tv_desc, item.getGroup_name());
        // Price reads "<create_sys>/<group_values_one>天", for example "50" and "30" give "50/30天".
        String price = item.getCreate_sys() + "/" + item.getGroup_values_one() + "天";
        helper.setText(R.id.tv_price, price);
        helper.getView(R.id.ll_bg).setSelected(item.isChecked());
        helper.getView(R.id.ll_bot).setSelected(item.isChecked());
    }
}
