/*
 * Binds each room of the live room list: its cover, its tag image, its name, the host nick, the
 * value shown in tv_live_people, a lock icon for rooms with a password, and a running animation.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.vocie.yidui.R;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<RoomListResponse, BaseViewHolder> {

    public LiveRoomAdapter(@Nullable List<RoomListResponse> data) {
        super(R.layout.item_live_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomListResponse item) {
        // Everything sits in one try, so an exception such as a failed cast stops binding that row
        // at that step without crashing the list.
        try {
            ImageView ivSkillCover = helper.getView(R.id.iv_skill_cover);

            ImageLoader.displayRoundCornerImg(mContext, item.getRoom_pic(), ivSkillCover, 8, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

            ImageView ivZt = helper.getView(R.id.iv_biaoqian);

            // Room_type is passed as the image source for the tag icon.
            ImageLoader.displayImg(mContext,item.getRoom_type(),ivZt);

            helper.setText(R.id.tv_desc, "#" + item.getRoom_name());
            helper.setText(R.id.tv_nick, item.getSend_name_nike());
            // An empty or null value shows 0 instead of a blank field.
            if (TextUtils.isEmpty(item.getRoot_service_number_id())) {
                helper.setText(R.id.tv_live_people,"0");
            }else {
                helper.setText(R.id.tv_live_people, item.getRoot_service_number_id());
            }

            // Only the exact string 0 hides the lock; any other value, null included, shows it.
            if ("0".equals(item.getRoom_passwrod())){
                helper.setVisible(R.id.iv_psd,false);
            }else {
                helper.setVisible(R.id.iv_psd,true);
            }

            // The iv_anim drawable is cast to AnimationDrawable and started on each bind; the null
            // check covers a view that has no drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable)
                    ((ImageView)helper.getView(R.id.iv_anim)).getDrawable();

            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } catch (Exception e) {

        }
    }

}
