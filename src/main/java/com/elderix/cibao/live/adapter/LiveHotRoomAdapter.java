/*
 * Binds RoomListResponse entries to item_live_hot_room rows laid out three across. The constructor
 * computes one square cover size from the screen width, and convert applies it to every row before
 * loading the cover and tag images. It then fills in the room name, host nickname, people count
 * and password marker, and starts the row's frame animation.
 */
package com.elderix.cibao.live.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

public class LiveHotRoomAdapter extends BaseQuickAdapter<RoomListResponse, BaseViewHolder> {
    int width;
    public LiveHotRoomAdapter() {
        super(R.layout.item_live_hot_room);
        // Three columns share the screen width minus 36dp; e.g. a 1080px screen at density 3 gives
        // (1080 - 108) / 3 = 324px per side.
        width = (UiUtil.getScreenWidth() - UiUtil.dip2px(36)) / 3;
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomListResponse item) {
        // Any exception while binding is printed, and the remaining steps for that row are
        // skipped, leaving those views as they were.
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            helper.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
            ImageLoader.displayImg(mContext, item.getRoom_pic(), helper.getView(R.id.iv_skill_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
            ImageLoader.displayImg(mContext,item.getRoom_type(),helper.getView(R.id.iv_biaoqian));
            helper.setText(R.id.tv_desc,
                    "#" + item.getRoom_name());
            helper.setText(R.id.tv_nick,
                    item.getSend_name_nike());
            // An empty or null count shows 0 instead of a blank label.
            if (TextUtils.isEmpty(item.getRoot_service_number_id())){
                helper.setText(R.id.tv_live_people, "0");
            }else {
                helper.setText(R.id.tv_live_people,
                        item.getRoot_service_number_id());
            }
            if (item.getRoom_passwrod().equals("0")) {
                helper.setVisible(R.id.iv_psd, false);
            } else {
                helper.setVisible(R.id.iv_psd, true);
            }



            AnimationDrawable animationDrawable =(AnimationDrawable)((ImageView)helper.getView(R.id.iv_anim)).getDrawable();
            if (animationDrawable!=null) animationDrawable.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
