/*
 * Fills item_online_boss rows from OnlineBossData with a circular avatar, the nickname, a sex
 * image, five per-type count labels and a background chosen by row position. The constructor takes
 * no data list, so the host supplies the data later. Taps on the five labels and the avatar go to
 * the host's item-child click listener, which tells them apart by view id.
 */
package com.elderix.project.module.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.OnlineBossData;
import com.vocie.yidui.R;

public class OnlineBossAdapter extends BaseQuickAdapter<OnlineBossData, BaseViewHolder> {
    public OnlineBossAdapter() {
        super(R.layout.item_online_boss);
    }


    @Override
    protected void convert(BaseViewHolder helper, OnlineBossData item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.getUsername());
        // The value of the sex field goes straight to displayImg as the image source.
        ImageLoader.displayImg(mContext, item.getUser_sex(), (ImageView) helper.getView(R.id.iv_sex));
        // Each count label shows its count only when the count is non-zero. With a zero count, the
        // label shows its name alone, as the layout has it.
        if (item.getTypeID_0() != 0) {
            // Each label is written in both branches, so a recycled row never keeps the previous
            // item's count.
            helper.setText(R.id.tv_text, "文本(" + item.getTypeID_0() + ")");
        } else {
            helper.setText(R.id.tv_text, "文字");
        }
        if (item.getTypeID_1() != 0) {
            helper.setText(R.id.tv_voice, "声音(" + item.getTypeID_1() + ")");
        } else {
            helper.setText(R.id.tv_voice, "语音");
        }
        if (item.getTypeID_2() != 0) {
            helper.setText(R.id.tv_video, "视频(" + item.getTypeID_2() + ")");
        } else {
            helper.setText(R.id.tv_video, "视频");
        }
        if (item.getTypeID_3() != 0) {
            helper.setText(R.id.tv_call, "通话(" + item.getTypeID_3() + ")");
        } else {
            helper.setText(R.id.tv_call, "通话");
        }
        if (item.getTypeID_4() != 0) {
            helper.setText(R.id.tv_pic, "图片(" + item.getTypeID_4() + ")");
        } else {
            helper.setText(R.id.tv_pic, "图片");
        }
        // The background cycles through four drawables by layout position and is set on every
        // bind, so recycled rows don't keep an old one. For example, position 5 gives 5 % 4 = 1
        // and so bg2. A position of -1 gives -1 in Java, falls to default and leaves the
        // background unchanged.
        switch (helper.getLayoutPosition() % 4) {
            case 0:
                helper.setBackgroundRes(R.id.constraint_layout, R.drawable.ic_online_boss_bg1);
                break;
            case 1:
                helper.setBackgroundRes(R.id.constraint_layout, R.drawable.ic_online_boss_bg2);
                break;
            case 2:
                helper.setBackgroundRes(R.id.constraint_layout, R.drawable.ic_online_boss_bg3);
                break;
            case 3:
                helper.setBackgroundRes(R.id.constraint_layout, R.drawable.ic_online_boss_bg4);
                break;
            default:
                break;
        }
        helper.addOnClickListener(R.id.tv_text);
        helper.addOnClickListener(R.id.tv_voice);
        helper.addOnClickListener(R.id.tv_video);
        helper.addOnClickListener(R.id.tv_call);
        helper.addOnClickListener(R.id.tv_pic);
        helper.addOnClickListener(R.id.iv_head);
    }
}
