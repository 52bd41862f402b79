/*
 * Binds RoomListResponse entries to item_live_room rows: a cover rounded with radius 8, a tag
 * image, the room name prefixed with #, the host nickname, a people count, a password marker and a
 * running frame animation.
 */
package com.elderix.cibao.live.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.vocie.yidui.R;

public class LiveRoomAdapter extends BaseQuickAdapter<RoomListResponse, BaseViewHolder> {
    public LiveRoomAdapter() {
        super(R.layout.item_live_room);
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomListResponse item) {
        ImageLoader.displayRoundCornerImg(mContext, item.getRoom_pic(), helper.getView(R.id.iv_skill_cover), 8,R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        ImageLoader.displayImg(mContext, item.getRoom_type(), helper.getView(R.id.iv_biaoqian));
        helper.setText(R.id.tv_desc, "#" + item.getRoom_name());
        helper.setText(R.id.tv_nick, item.getSend_name_nike());
        // Taps on iv_show_room_type go to the adapter's child-click listener, so the hosting
        // screen handles them along with the row position.
        helper.addOnClickListener(R.id.iv_show_room_type);

        if (TextUtils.isEmpty(item.getRoot_service_number_id())) {
            helper.setText(R.id.tv_live_people, "0");
        } else {
            helper.setText(R.id.tv_live_people,
                    item.getRoot_service_number_id());
        }

        // A password value of "0" hides the lock icon; any other value shows it.
        if (item.getRoom_passwrod().equals("0")) {
            helper.setVisible(R.id.iv_psd, false);
        } else {
            helper.setVisible(R.id.iv_psd, true);
        }

        // The cast expects iv_anim to hold an AnimationDrawable; starting it on each bind keeps
        // recycled rows animating.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) helper.getView(R.id.iv_anim)).getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
