/*
 * Renders each LablesTextData as a chip in item_tag_theme that shows its group value and switches
 * text color and background by the checked flag. A changed checked flag appears only after the
 * item is rebound, for example through notifyItemChanged.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.LablesTextData;
import com.vocie.yidui.R;

import java.util.List;

public class TagallAdapter extends BaseQuickAdapter<LablesTextData, BaseViewHolder> {
    private Context context;

    public TagallAdapter(List<LablesTextData> data, Context context) {
        super(R.layout.item_tag_theme, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LablesTextData item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getGroup_values());
        // Both branches set the color and the background, so a recycled chip never keeps the
        // previous item's selected look.
        if (item.isChecked()) {
            tvName.setTextColor(ColorUtils.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_app_color);
        } else {
            tvName.setTextColor(ColorUtils.getColor(R.color.color_5A5859));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_f7f5f6);
        }
    }
}
