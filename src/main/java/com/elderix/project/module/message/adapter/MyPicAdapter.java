/*
 * Binds each MyPersonData to an item_my_pic row: the check icon's selected state follows
 * isChecked, and the cover shows the image from getPic. The caller passes the backing list into
 * the constructor.
 */
package com.elderix.project.module.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.MyPersonData;
import com.vocie.yidui.R;

import java.util.List;

public class MyPicAdapter extends BaseQuickAdapter<MyPersonData, BaseViewHolder> {
    public MyPicAdapter(List<MyPersonData> list) {
        super(R.layout.item_my_pic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPersonData item) {
        helper.getView(R.id.iv_skill_check).setSelected(item.isChecked());
        ImageLoader.displayImg(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
