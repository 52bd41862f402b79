/*
 * Renders each category as a grid cell showing an image loaded from group_values, the group_key
 * label, an outlined background when checked, and a status icon for audit states 61 and 60.
 * TypeActivity changes checked and audit_state and then calls setNewData, so each cell follows
 * those fields.
 */
package com.elderix.project.module.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    public TypeAdapter(List<TypeBean> typeBeans) {
        super(R.layout.layout_type, typeBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TypeBean item) {
        ImageLoader.displayImg(mContext, item.getGroup_values(), (ImageView) baseViewHolder.getView(R.id.iv_type));
        baseViewHolder.setText(R.id.tv_type_name, item.getGroup_key());
        // Both branches set a background because holders are reused, and otherwise an outline
        // could stay on an unchecked cell.
        if (item.isChecked()) {
            baseViewHolder.setBackgroundRes(R.id.ll_skill_item, R.drawable.shape_skill_type_line);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_skill_item, UiUtil.getColor(mContext, R.color.app_white));
        }
        if (item.getAudit_state() == 61) {
            baseViewHolder.setVisible(R.id.iv_state, true);
            baseViewHolder.setImageResource(R.id.iv_state, R.drawable.icon_skill_renzheng);
        } else if (item.getAudit_state() == 60) {
            baseViewHolder.setVisible(R.id.iv_state, true);
            baseViewHolder.setImageResource(R.id.iv_state, R.drawable.icon_skill_shenhe);
        } else {
            // The icon is hidden for every other state so a reused holder does not keep a previous
            // item's icon.
            baseViewHolder.setVisible(R.id.iv_state, false);
        }
    }
}
