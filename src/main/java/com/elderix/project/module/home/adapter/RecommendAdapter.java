/*
 * Shows RecommendListData entries in item_recommend cells as a rounded avatar with a check mark.
 * The check mark's selected state follows each item's checked flag, so a selection change appears
 * only after that row is rebound.
 */
package com.elderix.project.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.RecommendListData;
import com.vocie.yidui.R;

public class RecommendAdapter extends BaseQuickAdapter<RecommendListData, BaseViewHolder> {
    public RecommendAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListData item) {
        ImageLoader.displayRoundCornerImg(mContext,item.getUserpic(), (ImageView) helper.getView(R.id.iv_head),5);
        // The selected state drives the check mark's appearance from isChecked on every bind,
        // which also resets reused cells.
        helper.getView(R.id.iv_check).setSelected(item.isChecked());
    }
}
