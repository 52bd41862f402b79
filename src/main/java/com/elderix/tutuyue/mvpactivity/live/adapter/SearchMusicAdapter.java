/*
 * Binds music search results into the same item_list_music row used for song lists, showing the
 * song and singer names.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.MusicSearchData;
import com.vocie.yidui.R;

import java.util.List;

public class SearchMusicAdapter extends BaseQuickAdapter<MusicSearchData.DataBean.InfoBean, BaseViewHolder> {
    public SearchMusicAdapter(@Nullable List<MusicSearchData.DataBean.InfoBean> data) {
        super(R.layout.item_list_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicSearchData.DataBean.InfoBean item) {


        helper.setText(R.id.tv_song, item.getSongname());
        helper.setText(R.id.tv_name, item.getSingername());

        // Only type 2 results get a button state: unselected ones show 添加 and register the child
        // click, and selected ones show 已添加 in gray.
        if (item.getType() == 2) {
            if (!item.isSelect()) {

                helper.addOnClickListener(R.id.iv_use);
                helper.setText(R.id.iv_use, "添加");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.btn_shape_selector);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.white));
            } else {
                helper.setText(R.id.iv_use, "已添加");
                helper.setBackgroundRes(R.id.iv_use, R.drawable.shape_gray_24);
                helper.setTextColor(R.id.iv_use, ColorUtils.getColor(R.color.color_333333));
            }
        }
    }
}
