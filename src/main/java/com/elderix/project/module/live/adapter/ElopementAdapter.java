/*
 * Binds each ElopementData row into the item_elopement layout, loading the user picture as a
 * circular avatar and showing the body text.
 */
package com.elderix.project.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.ElopementData;
import com.vocie.yidui.R;

import java.util.List;

public class ElopementAdapter extends BaseQuickAdapter<ElopementData, BaseViewHolder> {
    public ElopementAdapter(@Nullable List<ElopementData> data) {
        super(R.layout.item_elopement, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ElopementData item) {

        ImageLoader.displayCircleImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_content, item.getBody_exp());
        // Only the agree and refuse icons are registered as child clicks. The owning screen
        // handles them through the adapter's child-click listener and tells them apart by view id.
        helper.addOnClickListener(R.id.iv_agree);
        helper.addOnClickListener(R.id.iv_refuse);

    }
}
