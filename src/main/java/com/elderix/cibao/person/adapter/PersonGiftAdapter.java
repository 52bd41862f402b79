/*
 * Renders each GiftWallData entry as a gift-wall tile with its icon, using ic_placeholder for both
 * loader drawables, and its name. Entries whose show flag is 1 display a count such as "X3" at
 * full opacity; any other show value hides the count and dims the whole tile to 0.2 alpha.
 */
package com.elderix.cibao.person.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.GiftWallData;
import com.vocie.yidui.R;

import java.util.List;

public class PersonGiftAdapter extends BaseQuickAdapter<GiftWallData, BaseViewHolder> {

    public PersonGiftAdapter(List<GiftWallData> data) {
        super(R.layout.item_person_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallData item) {

        ImageLoader.displayImg(mContext, item.getGift_iocn(), (ImageView) helper.getView(R.id.iv_gift_pic), R.drawable.ic_placeholder, R.drawable.ic_placeholder);
        helper.setText(R.id.tv_gift_name, item.getGift_name());
        // Both branches set visibility and alpha, so a recycled tile never keeps the dimmed or
        // hidden state of the row it showed before.
        if (item.getShow() == 1) {
            helper.setVisible(R.id.tv_gift_num, true);
            helper.setText(R.id.tv_gift_num, "X" + item.getGiftNum());
            helper.setAlpha(R.id.constraint_layout, 1);
        } else {
            helper.setVisible(R.id.tv_gift_num, false);
            helper.setAlpha(R.id.constraint_layout, (float) 0.2);

        }

    }

}
