/*
 * Fills each row of a gift record list from a GiftRecordData item. The type given at construction
 * chooses which name, amount and icon appear, while the time and gift lines are set the same way
 * for both types.
 */
package com.elderix.cibao.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.GiftRecordData;
import com.elderix.tutuyue.utils.TimeUtil;
import com.vocie.yidui.R;

public class GifeRecordAdapter extends BaseQuickAdapter<GiftRecordData, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; 0 takes the first branch in convert and any other value takes
     * the second.
     */
    private int type;
    /**
     * @param type 0消费记录 1礼物记录
     */
    public GifeRecordAdapter(int type) {
        super(R.layout.item_gife_record);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordData item) {
        if (type == 0) {
            helper.setText(R.id.tv_nick, item.getAccept_name());
            helper.setText(R.id.tv_money, String.valueOf(item.getGift_money()));
            helper.setImageResource(R.id.iv_coin, R.drawable.icon_jinbi);
        } else {
            helper.setText(R.id.tv_nick, item.getSend_name());
            helper.setText(R.id.tv_money, item.getDiamond_earnings());
            helper.setImageResource(R.id.iv_coin, R.drawable.icon_zuanshi);
        }
        // createtime is multiplied by 1000 before TimeUtil formats it with the pattern MM-dd
        // HH:mm.
        helper.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000, "MM-dd HH:mm"));
        // Gift name and count are joined by a literal x, so name Rose with count 3 shows Rosex3.
        helper.setText(R.id.tv_gift, item.getGift_name() + "x" + item.getPrice_number());
    }

}
