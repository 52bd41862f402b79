/*
 * Shows each label as a row from item_select_timbre, with its group value in tv_type and its
 * checked flag mirrored as that view's selected state.
 */
package com.elderix.cibao.voice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.LablesTextData;
import com.vocie.yidui.R;

import java.util.List;

public class SelectTimbreAdapter extends BaseQuickAdapter<LablesTextData, BaseViewHolder> {
    public SelectTimbreAdapter(List<LablesTextData> data) {
        super(R.layout.item_select_timbre, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LablesTextData item) {
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getGroup_values());
        // Selection is set on every bind, so a recycled row never keeps the previous item's state.
        tvType.setSelected(item.isChecked());
    }
}
