/*
 * Binds a RoomUser to item_room_user: a circular avatar, the nickname, optional honour and
 * head-frame images, a row of tag images built at bind time inside a FlexboxLayout, and a check
 * icon that reflects selection.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomUser;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class RoomUsersAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {
    public RoomUsersAdapter(List<RoomUser> data) {
        super(R.layout.item_room_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUser item) {
        ImageLoader.displayCircleImg(mContext, item.getHeadUrl(), helper.<ImageView>getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_nick, item.getNickName());

        FlexboxLayout flexboxLayout = helper.getView(R.id.flex_box);
        // Tag images are added as new child views, so the box is emptied first; otherwise a
        // recycled row would keep the previous user's tags and add more to them.
        flexboxLayout.removeAllViews();
        if (!TextUtils.isEmpty(item.getHonourableUrl())) {
            helper.setGone(R.id.im_hor, true);
            ImageLoader.displayImg(mContext, item.getHonourableUrl(), helper.<ImageView>getView(R.id.im_hor));
        } else {
            helper.setGone(R.id.im_hor, false);
        }

        if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
            helper.setGone(R.id.img_head_frame, true);
            ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), helper.<ImageView>getView(R.id.img_head_frame));
        } else {
            helper.setGone(R.id.img_head_frame, false);
        }
        if (!TextUtils.isEmpty(item.getOtherTip())) {
            //所有标签，在标签地址字段中，用逗号隔开
            String[] urls = item.getOtherTip().split(",");
            // Entries come from splitting otherTip on commas, and only non-empty entries starting
            // with http are loaded. For example, of three entries where one is empty and one lacks
            // that prefix, only one image is added. The https test is already covered by the http
            // prefix.
            for (int i = 0; i < urls.length; i++) {
                if (!TextUtils.isEmpty(urls[i]) && (urls[i].startsWith("http") || urls[i].startsWith("https"))) {
                    ImageView imageView = new ImageView(mContext);
                    // Each tag image is 15dp tall with wrapped width and has 5 pixels of right
                    // padding to space the tags apart.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dip2px(15)));
                    imageView.setPadding(0, 0, 5, 0);
                    ImageLoader.displayImg(mContext, urls[i], imageView);
                    flexboxLayout.addView(imageView);
                }

            }

        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.drawable.blue_ok);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.blue_no_ok);
        }
    }
}
