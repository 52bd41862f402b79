/*
 * Binds each PlayGameData row into a player card with a circular avatar, mic-seat label, nickname,
 * accepted-order count and skill text. Taps on the chat and order buttons are registered as child
 * clicks for the owning screen.
 */
package com.elderix.project.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.PlayGameData;
import com.vocie.yidui.R;

import java.util.List;

public class PlayGameAdapter extends BaseQuickAdapter<PlayGameData, BaseViewHolder> {
    public PlayGameAdapter(@Nullable List<PlayGameData> data) {
        super(R.layout.item_play_game_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PlayGameData item) {

        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head));
        // Seat 0 gets the host label; any other seat shows its number plus the mic suffix, so seat
        // 3 reads "3麦".
        if(item.getMicPosition()==0) {
            helper.setText(R.id.tv_mic_pos, "主持");
        }else{
            helper.setText(R.id.tv_mic_pos, item.getMicPosition()+"麦");
        }

        helper.setText(R.id.tv_nick, item.getUsername());
        helper.setText(R.id.tv_count, "接单"+item.getAccpet_order_number()+"次");

        helper.setText(R.id.tv_skill_exp, item.getSkill_base_id_exp());
        helper.addOnClickListener(R.id.tv_chat);
        helper.addOnClickListener(R.id.tv_order);

    }
}
