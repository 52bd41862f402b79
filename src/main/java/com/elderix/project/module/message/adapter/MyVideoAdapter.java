/*
 * Binds MyPersonData items to item_my_video rows: the check icon's selected state follows
 * isChecked, and the cover loads through ImageLoader.displayImg with getVideo as its source.
 */
package com.elderix.project.module.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MyPersonData;
import com.vocie.yidui.R;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<MyPersonData, BaseViewHolder> {
    public MyVideoAdapter(List<MyPersonData> list) {
        super(R.layout.item_my_video, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPersonData item) {
        helper.getView(R.id.iv_skill_check).setSelected(item.isChecked());
        ImageLoader.displayImg(mContext, item.getVideo(), (ImageView) helper.getView(R.id.iv_cover));
        // Play-icon taps go to the host's item-child click listener.
        helper.addOnClickListener(R.id.iv_skill_play);
    }

}
