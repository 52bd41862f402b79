/*
 * Binds each photo slot of an edit grid: an item equal to "add" shows a camera icon with the
 * delete badge hidden, and any other item is loaded as a rounded image (radius 5) with the badge
 * shown.
 */
package com.elderix.cibao.person.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.vocie.yidui.R;

public class EditPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EditPhotoAdapter() {
        super(R.layout.item_edit_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item.equals("add")) {
            helper.setVisible(R.id.iv_delete, false);
            helper.setImageResource(R.id.pic_cover1, R.drawable.icon_camera);
        } else {
            helper.setVisible(R.id.iv_delete,true);
            ImageLoader.displayRoundCornerImg(mContext, item, (ImageView) helper.getView(R.id.pic_cover1), 5);
        }
         // Both ids get click listeners on every row, including the add slot, so the item-child
         // click handler has to tell the cover from the delete badge by view id.
         helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.pic_cover1);
    }
}
