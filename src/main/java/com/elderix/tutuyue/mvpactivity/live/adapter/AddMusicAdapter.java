/*
 * Binds each Song to an item_add_music row showing its title, its singer and a check icon that
 * reflects the song's selected flag.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.Song;
import com.vocie.yidui.R;

import java.util.List;

public class AddMusicAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    public AddMusicAdapter(@Nullable List<Song> data) {
        super(R.layout.item_add_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {



        helper.setText(R.id.tv_song, item.getSong());
        helper.setText(R.id.tv_name, item.getSinger());

        // Both branches set the icon, so a recycled row never keeps the previous song's check
        // state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.drawable.blue_ok);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.blue_no_ok);
        }


    }
}
