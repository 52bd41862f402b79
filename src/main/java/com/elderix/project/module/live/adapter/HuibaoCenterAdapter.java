/*
 * Binds each ExchangeGiftData row into the exchange item layout. A row shows a gift image, a name
 * with an optional count suffix, the group key text, and a second icon. That icon comes from
 * looking up the create_sys value as a gift id, and the ic_suipian drawable is used when the
 * lookup returns null. Taps on the exchange button are registered as child clicks for the owning
 * screen to handle.
 */
package com.elderix.project.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.ExchangeGiftData;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.Gift;
import com.vocie.yidui.R;

import java.util.List;

public class HuibaoCenterAdapter extends BaseQuickAdapter<ExchangeGiftData, BaseViewHolder> {
    public HuibaoCenterAdapter(@Nullable List<ExchangeGiftData> data) {
        super(R.layout.item_huibao_center, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeGiftData item) {

        ImageLoader.displayImg(mContext, item.getGroup_values_two(), (ImageView) helper.getView(R.id.iv_gift));
        // A count of "1" shows the bare name; any other value is appended, so name "Rose" with
        // count "3" shows "Rose*3".
        if(item.getGroup_values_one().equals("1")) {
            helper.setText(R.id.tv_gift_name, item.getGroup_name());
        }else{
            helper.setText(R.id.tv_gift_name, item.getGroup_name()+"*"+item.getGroup_values_one());
        }
        helper.setText(R.id.tv_suipian, item.getGroup_key());

        Gift.GiftValueBean giftValueBean= GiftUtils.queryGiftById(item.getCreate_sys());
        if (giftValueBean !=null){
            ImageLoader.displayImg(mContext, giftValueBean.getGfit_pic(), (ImageView) helper.getView(R.id.iv));
        }else{
            helper.setImageResource(R.id.iv,R.drawable.ic_suipian);
        }
        helper.addOnClickListener(R.id.iv_exchange);

    }
}
