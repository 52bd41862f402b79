/*
 * Shows a centered dialog, cancelable by tapping outside it, that offers one avatar frame: the
 * current user's round avatar, the frame's SVGA animation over it, and a price line. The frame
 * response travels through the fragment arguments and is read back in onCreateView. There it
 * drives both the animation source and the price text. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView, which is why the asynchronous animation callback
 * checks its view for null. Tapping buy only forwards to the callback given to setLinstener; the
 * dialog itself does not close or charge anything.
 */
package com.elderix.cibao.shop.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.UserData;
import com.vocie.yidui.R;

public class UserEmployFrameDialog extends DialogFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_head_frmale)
    SVGAImageView ivHeadFrmale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    Unbinder unbinder;
    /**
     * Filled from the arguments in onCreateView; it supplies the animation source and both parts
     * of the price line.
     */
    ShopUserFrameResponse data;

    /**
     * Kept public and empty so the framework can re-create the fragment; the re-created dialog
     * then reads its data from the saved arguments.
     */
    public UserEmployFrameDialog() {
    }

    /**
     * The response is required: onCreateView reads data without a null check. It is kept in the
     * arguments, so a dialog made again after the screen turns shows the same frame.
     */
    public UserEmployFrameDialog(ShopUserFrameResponse shopUserFrameResponse) {
        Bundle args = new Bundle();
        args.putSerializable("data", shopUserFrameResponse);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_employ_frame, container, false);
        // Binding has to come before any view field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Reads back the response that the one-argument constructor stored under "data".
        data = (ShopUserFrameResponse) getArguments().getSerializable("data");
        UserData userData = UserManager.getInstance().getUserData();
        ImageLoader.displayCircleImg(getContext(), userData.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // The animation may arrive later through the listener; any exception thrown while
            // starting the load is only printed, so the avatar and price still show.
            SVGAAnimUtil.loadAnimation(parser, data.getGroup_values(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    // A dialog closed before the animation loaded has no frame view left.
                    if (ivHeadFrmale == null) {
                        return;
                    }
                    ivHeadFrmale.setVideoItem(videoItem);
                    ivHeadFrmale.startAnimation();
                }

                @Override
                public void onSVGAError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The price line is create_sys, a slash, then group_values_one and the day character, so
        // values 30 and 7 read "30/7天".
        tvPrice.setText(data.getCreate_sys() + "/" + data.getGroup_values_one()+"天");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //两个参数。一个是 设置Dialog的样式，
        // 另一个是设置这个style
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.MyDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when there is no dialog window, leaving the default window settings in
        // place.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCancelable(true);
        //用于点击空白，设置可取消
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;       // 高度自适应
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomInOutAnimation);           //动画
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so an animation that finishes later finds
        // ivHeadFrmale null and does nothing.
        unbinder.unbind();
    }

    /**
     * Optional; while it is unset, buy taps are ignored.
     */
    UserEmployFrameCallBack cb;

    public void setLinstener(UserEmployFrameCallBack cb) {
        this.cb = cb;
    }

    /**
     * Wired by the generated binding, which drops rapid repeat taps before they reach this method.
     */
    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        if (cb!=null){
            cb.buy();
        }
    }
}
