/*
 * Builds each danmu item view from a MsgBean, showing its text and a circular avatar. The
 * background differs when the sender id matches the current user's id. Every call to getView or
 * getSingleLineHeight inflates a fresh copy of the same item layout. Only one view type, 0, is
 * declared.
 */
package com.elderix.project.widget.danmu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.orzangleli.xdanmuku.XAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.MsgBean;
import com.vocie.yidui.R;

/**
 * 适配器
 */

public class MaskedDanmuAdapter extends XAdapter<MsgBean> {

    private Context context;

    public MaskedDanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(MsgBean msgBean, View view) {
        // The recycled view argument is ignored and a new layout is inflated on every call without
        // a parent, so the layout's root layout params are dropped.
        View v = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ConstraintLayout clBg = v.findViewById(R.id.cl_bg);
        TextView tv = v.findViewById(R.id.tv);
        ImageView imageView = v.findViewById(R.id.iv);
        if (null != msgBean) {
            // Checking the sender id for null first keeps equals from throwing; a message with no
            // sender id gets the non-self background.
            if (msgBean.getUserSendId() != null && msgBean.getUserSendId().equals(UserManager.getInstance().getUserId())) {
                clBg.setBackgroundResource(R.drawable.shape_masker_msg);
            } else {
                clBg.setBackgroundResource(R.drawable.shape_tran_99);
            }
            // A null content or head URL leaves that child as the freshly inflated layout defines
            // it.
            if (msgBean.getContent() != null) {
                tv.setText(msgBean.getContent());
            }
            if (msgBean.getHeadUrl() != null) {
                ImageLoader.displayCircleImg(context, msgBean.getHeadUrl(), imageView, R.drawable.ic_default_head, R.drawable.ic_default_head);
            }
        }
        return v;
    }

    @Override
    public int[] getViewTypeArray() {
        //根据弹幕的TYPE，决定展示的布局
        return new int[]{0};
    }

    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // measure(0, 0) passes two UNSPECIFIED specs, so the reported height is the layout's
        // natural height with no message bound to it.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int getLayoutId() {
        return R.layout.item_danmu_faker;
    }
}
