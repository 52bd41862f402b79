/*
 * Binds each LevelIcon to one item_level_icon row: the icon image goes into the image view and the
 * title into the text view, whose color depends on the title.
 */
package com.elderix.cibao.level.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.LevelIcon;
import com.vocie.yidui.R;

import java.util.List;

public class LevelIconAdapter extends BaseQuickAdapter<LevelIcon, BaseViewHolder> {
    public LevelIconAdapter(List<LevelIcon> data) {
        super(R.layout.item_level_icon,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LevelIcon item) {
        ImageLoader.displayImg(mContext, item.getLevelIcon(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv,item.getTitle());
        TextView tv = holder.getView(R.id.tv);
        // Only a title exactly equal to this string is drawn grey; every other title is dark. Both
        // branches set a color, so a reused row never keeps the previous row's color.
        if (item.getTitle().equals("敬请期待")){
            tv.setTextColor(ColorUtils.getColor(R.color.color_9B9B9B));
        } else {
            tv.setTextColor(ColorUtils.getColor(R.color.color_1B1C29));
        }
    }
}
