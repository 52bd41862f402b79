/*
 * Shows a row per Micinfo seat with a circular avatar, a seat label and selection backgrounds, all
 * in item_micuser. Seat "1" gets a fixed label, and other seats show weizi minus one, or weizi as
 * text if it is not numeric.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.Micinfo;
import com.vocie.yidui.R;

import java.util.List;

public class MiclineUserAdapter extends BaseQuickAdapter<Micinfo, BaseViewHolder> {

    /**
     * Used only for avatar loading; the backgrounds use the base adapter's mContext.
     */
    private Context context;

    public MiclineUserAdapter(List<Micinfo> data, Context context) {
        super(R.layout.item_micuser, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Micinfo item) {
        ImageView img = helper.getView(R.id.iv_avatar);
        View frame_bg = helper.getView(R.id.frm_bg);
        TextView textView = helper.getView(R.id.tv_mic_pos);
        if (item.getWeizi().equals("1")) {
            textView.setText("主");
            ImageLoader.displayCircleImg(context, item.getUserpic(), img, R.drawable.ic_default_head, R.drawable.ic_default_head);
        } else {
            try {
                // For example, weizi "3" shows "2".
                textView.setText(String.valueOf(Integer.parseInt(item.getWeizi()) - 1));
                ImageLoader.displayCircleImg(context, item.getUserpic(), img, R.drawable.ic_default_head, R.drawable.ic_default_head);
            } catch (Exception e) {
                // A non-numeric weizi such as "x" fails parseInt and is shown unchanged, with the
                // avatar still loaded.
                textView.setText(String.format("%s", item.getWeizi()));
                ImageLoader.displayCircleImg(context, item.getUserpic(), img, R.drawable.ic_default_head, R.drawable.ic_default_head);
            }
        }

        // Selection swaps the backgrounds of both the label and the frame together, so the two
        // always match.
        if (item.isSelect()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.select_micbg_num));
            frame_bg.setBackground(mContext.getResources().getDrawable(R.drawable.select_micbg));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.notselect_micbg_num));
            frame_bg.setBackground(mContext.getResources().getDrawable(R.drawable.notselect_micbg));
        }
    }
}
