/*
 * Shows each tag as a single image whose source depends on selection: unchecked tags load
 * group_values_two and checked tags load group_values_one, so the image swap is the only selection
 * cue.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.baseKey.TagAllBean;
import com.vocie.yidui.R;

import java.util.List;

/**
 * 获取标签的适配器
 */
public class TagAllAdapter extends BaseQuickAdapter<TagAllBean, BaseViewHolder> {
    public TagAllAdapter(List<TagAllBean> data) {
        super(R.layout.item_tag_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagAllBean item) {
        // Both branches load an image on every bind, so a recycled row always reflects the current
        // item's state.
        if (!item.isChecked()){
            ImageLoader.displayImg(mContext, item.getGroup_values_two(), helper.<ImageView>getView(R.id.iv_tag));
        } else {
            ImageLoader.displayImg(mContext, item.getGroup_values_one(), helper.<ImageView>getView(R.id.iv_tag));
        }
    }
}
