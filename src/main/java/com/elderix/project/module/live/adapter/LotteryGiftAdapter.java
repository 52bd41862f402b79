/*
 * Binds lottery gift rows in one of two modes chosen at construction. In both modes the label
 * joins the name and a count, the gift id is looked up through GiftUtils, and a gift worth 500 or
 * more gets the yellow background instead of the plain one. Mode 0 also shows a total price. Any
 * other mode hides the price and reads the count from a different field.
 */
package com.elderix.project.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.Gift;
import com.vocie.yidui.R;

import java.util.List;

public class LotteryGiftAdapter extends BaseQuickAdapter<ActiDataBean, BaseViewHolder> {

    /**
     * 0 selects the priced mode, which counts with gift_number; any other value selects the
     * unpriced mode, which counts with number.
     */
    private int mType = 0;

    public LotteryGiftAdapter(@Nullable List<ActiDataBean> data, int type) {
        super(R.layout.item_lottery_gift, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiDataBean item) {
        // A non-numeric money or count throws here, and so does a null name in the non-zero mode.
        // The catch binds a plain row instead: no price, the default background, and the gift
        // image.
        try {
            if (mType == 0) {
                helper.setText(R.id.tv_gift_name, item.getName() + "x" + item.getGift_number());
                Gift.GiftValueBean giftValueBean = GiftUtils.queryGiftById(item.getGift_id());
                if (giftValueBean != null) {
                    // Total is unit money times count: money "100" and gift_number "6" give 600,
                    // which reaches the 500 threshold and picks the yellow background.
                    int price = Integer.parseInt(giftValueBean.getGift_money()) * Integer.parseInt(item.getGift_number());
                    helper.setVisible(R.id.tv_price, true);
                    helper.setText(R.id.tv_price, String.valueOf(price));
                    if (price >= 500) {
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_yellow_bg);
                    } else {
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_bg);
                    }
                } else {
                    helper.setVisible(R.id.tv_price, false);
                    helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_bg);
                }
            } else {
                helper.setVisible(R.id.tv_price, false);
                // Only the text before the first "&" is shown, so name "Rose&gold" with number 2
                // reads "Rosex2".
                if (item.getName().contains("&")) {
                    helper.setText(R.id.tv_gift_name, item.getName().split("&")[0] + "x" + item.getNumber());
                } else {
                    helper.setText(R.id.tv_gift_name, item.getName() + "x" + item.getNumber());
                }
                Gift.GiftValueBean giftValueBean = GiftUtils.queryGiftById(item.getGift_id());
                if (giftValueBean != null) {
                    // In this mode the 500 threshold is tested against the unit money alone, not
                    // multiplied by the count.
                    int price = Integer.parseInt(giftValueBean.getGift_money());
                    if (price >= 500) {
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_yellow_bg);
                    } else {
                        helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_bg);
                    }
                } else {
                    helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_bg);
                }
            }
            // The gift image loads last, after all text. The catch block loads it too, so an
            // exception in the steps above still leaves the picture bound.
            ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_gift));
        } catch (Exception e) {
            helper.setVisible(R.id.tv_price, false);
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.ic_lottery_gift_bg);
            if (mType != 0 && item.getName() == null) {
                helper.setText(R.id.tv_gift_name, "");
            }
            ImageLoader.displayImg(mContext, item.getGfit_pic(), (ImageView) helper.getView(R.id.iv_gift));
        }

    }
}
