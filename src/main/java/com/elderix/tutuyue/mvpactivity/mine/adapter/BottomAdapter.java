/*
 * Binds each BottomData row to item_bottom, showing its title in tv_switch_child with a dark color
 * when the item is checked and a grey one otherwise.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.BottomData;
import com.vocie.yidui.R;

import java.util.List;

public class BottomAdapter extends BaseQuickAdapter<BottomData, BaseViewHolder> {
    public BottomAdapter(List<BottomData> data) {
        super(R.layout.item_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomData item) {
        // Both branches set the color on every bind, so a recycled row never keeps the previous
        // item's checked color.
        if (item.isChecked()){
            helper.setTextColor(R.id.tv_switch_child, ColorUtils.getColor(R.color.color_151414));
        } else {
            helper.setTextColor(R.id.tv_switch_child, ColorUtils.getColor(R.color.color_9E9E9E));
        }
        helper.setText(R.id.tv_switch_child, item.getTitle());
    }
}
