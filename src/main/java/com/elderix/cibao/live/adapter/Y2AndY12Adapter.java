/*
 * Binds the goods of a Y12AndY2Data result to item_y12_and_y2 rows as a gift picture plus a
 * description line.
 */
package com.elderix.cibao.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.Y12AndY2Data;
import com.vocie.yidui.R;

import java.util.List;

public class Y2AndY12Adapter extends BaseQuickAdapter<Y12AndY2Data.ShowGoodsBean, BaseViewHolder> {

    public Y2AndY12Adapter(List<Y12AndY2Data.ShowGoodsBean> data) {
        super(R.layout.item_y12_and_y2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Y12AndY2Data.ShowGoodsBean item) {
        ImageLoader.displayImg(mContext,item.getGift_pic(),helper.getView(R.id.iv_gift));
        // For these two coin gift names the quantity shown is gift_money, otherwise gift_number;
        // both append gift_money as the value, e.g. 金币 with money 50 reads 金币x50 (价值50金币).
        if (item.getGift_name().equals("中奖金币")||item.getGift_name().equals("金币")){
            helper.setText(R.id.tv_desc,item.getGift_name()+"x"+item.getGift_money()+" (价值"+item.getGift_money()+"金币)");
        }else {
            helper.setText(R.id.tv_desc,item.getGift_name()+"x"+item.getGift_number()+" (价值"+item.getGift_money()+"金币)");
        }

    }
}
