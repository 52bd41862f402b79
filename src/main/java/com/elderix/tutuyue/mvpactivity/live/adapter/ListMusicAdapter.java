/*
 * Binds Song rows in item_list_music, turning the iv_use button into an add control for type 2
 * songs and a play control for type 1 songs. Child clicks are registered only while the action is
 * still available.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.Song;
import com.vocie.yidui.R;

import java.util.List;

public class ListMusicAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    public ListMusicAdapter(@Nullable List<Song> data) {
        super(R.layout.item_list_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {

        helper.setText(R.id.tv_song, item.getSong());
        helper.setText(R.id.tv_name, item.getSinger());

        // Type 2: an unselected song offers 添加 and registers the child click, while a selected one
        // shows 已添加 in gray.
        if (item.getType() == 2) {
            if (!item.isSelect()) {

                helper.addOnClickListener(R.id.iv_use);
                helper.setText(R.id.iv_use, "添加");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.btn_shape_selector);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.white));
            } else {
                // The listener has to be removed because rows are recycled, and this view may
                // still carry the click from an earlier binding.
                helper.getView(R.id.iv_use).setOnClickListener(null);
                helper.setText(R.id.iv_use, "已添加");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.shape_gray_24);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.color_333333));
            }
            return;
        }
        // Type 1: while a song is not playing, the button says 播放 and the whole row also takes a
        // long click; the playing song shows 正在播放 with both listeners removed.
        if (item.getType() == 1) {
            if (!item.isPlay()) {

                helper.addOnClickListener(R.id.iv_use);
                helper.addOnLongClickListener(R.id.ll);
                helper.setText(R.id.iv_use, "播放");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.btn_shape_selector);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.white));
            } else {
                helper.getView(R.id.iv_use).setOnClickListener(null);
                helper.getView(R.id.ll).setOnLongClickListener(null);
                helper.setText(R.id.iv_use, "正在播放");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.shape_gray_24);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.color_333333));
            }
            return;
        }

    }
}
