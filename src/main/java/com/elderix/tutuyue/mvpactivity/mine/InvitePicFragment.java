/*
 * Builds an invitation poster for the logged-in user and shares it as an image through the UMeng
 * share SDK. When arguments are present, initWidget sizes the poster from the screen width and
 * fills in the avatar, nickname and ID from the stored user record. It loads the background from
 * the "picUrl" argument and draws a QR code for a referral link that carries the user id, with the
 * launcher icon overlaid as a logo. The "type" argument picks which of three layouts is visible
 * and which QR view receives the code. share later lays the poster out again at the same width,
 * captures it to a bitmap and sends it to the chosen platform.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.widget.EncodingUtils;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vocie.yidui.R;

public class InvitePicFragment extends BaseFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_top)
    RelativeLayout relativeLayout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(com.vivo.push.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_qrcode3)
    ImageView ivCode3;
    @BindView(R.id.iv_qrcode1)
    ImageView ivCode1;
    @BindView(R.id.iv_qrcode2)
    ImageView ivCode2;


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_pic;
    }

    /**
     * Nothing is loaded lazily; all setup happens in initWidget.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View view) {

        // Referral link encoded into the QR code, with the current user id appended as the
        // referrer parameter.
        String url = "http://api.server.example:9001/Api/Advertis/down_referrer.html?channelid=1156&referrer="
                + UserManager.getInstance().getUserId();

        Bundle bundle = getArguments();
        // Without arguments, nothing is sized, filled or shown.
        if(null!=bundle){
            // The poster is the screen width less 70dp wide and keeps a 302:652 ratio; multiplying
            // before dividing limits integer rounding. Example: a 1080px screen where dip2px(70)
            // is 210 gives 870 wide and 870 * 652 / 302 = 1878 high.
            int wid = UiUtil.getScreenWidth() - UiUtil.dip2px(70);
            int hei = wid * 652 / 302;
            // The top container gets FrameLayout params and the picture gets RelativeLayout
            // params, both at the same size.
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(wid,hei);
            relativeLayout.setLayoutParams(lp1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid,hei);
            ivPic.setLayoutParams(params);


            //获取登录用户
            UserData userData = DbHelper.getInstance()
                    .getDaoSession()
                    .getUserDataDao()
                    .queryBuilder()
                    .build()
                    .unique();

            // The user row comes from unique() on the user table; the avatar is drawn as a circle
            // with the default head as placeholder and error image.
            ImageLoader.displayCircleImg(getContext(), userData.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
            tvNick.setText(userData.getName_nike());
            tvUserId.setText(String.format("ID：%s",userData.getUserid()));

            String picUrl = bundle.getString("picUrl", "");
            // type defaults to "1", so a missing argument shows the first layout; any value other
            // than 1, 2 or 3 leaves the layout visibility unchanged and puts the QR code in no
            // view.
            String type = bundle.getString("type", "1");
            String qrCodeUrl = bundle.getString("qrCodeUrl", "");
            AppLog.e("type = "+type + "picUrl = "+ picUrl);
            ImageLoader.displayImg(getContext(), picUrl, ivPic);

            // The 100dp-square QR code is combined with the decoded launcher icon before the null
            // check, so the check applies to the result of addLogo.
            Bitmap bitmap = EncodingUtils.createQRImage(url, UiUtil.dip2px(100), UiUtil.dip2px(100));
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            bitmap = EncodingUtils.addLogo(bitmap, bitmap1);
            if (ObjectUtils.equals(type, "1")) {

                if(null!=bitmap){
                    ivCode1.setImageBitmap(bitmap);
                }

                llType1.setVisibility(View.VISIBLE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);

            } else if(ObjectUtils.equals(type, "2")){

                if(null!=bitmap){
                    ivCode2.setImageBitmap(bitmap);
                }
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.VISIBLE);
                llType3.setVisibility(View.GONE);

            }else if(ObjectUtils.equals(type, "3")){

                if(null!=bitmap){
                    ivCode3.setImageBitmap(bitmap);
                }
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Captures the poster as it is currently filled and shares it to the given platform, using the
     * same bitmap as both image and thumbnail. Exceptions from layout, capture or sharing are
     * caught and only logged, and the share callbacks ignore every outcome.
     */
    public void share(SHARE_MEDIA platform){
        try {
            // Uses the same size formula as initWidget, so the captured poster has the same width
            // as the one on screen.
            int wid = UiUtil.getScreenWidth() - UiUtil.dip2px(70);
            int hei = wid * 652 / 302;
            layoutView(relativeLayout,wid, hei);
            Bitmap bitmap = CommonUtils.viewSaveToImage(relativeLayout);
            UMImage image = new UMImage(getContext(), bitmap);
            image.setThumb(new UMImage(getContext(), bitmap));
            new ShareAction(getActivity())
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {}

                        @Override
                        public void onResult(SHARE_MEDIA share_media) { }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {}

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) { }
                    }).share();
        }catch (Exception e){
            AppLog.e("异常："+e.getMessage());
        }

    }

    /**
     * Forces a measure and layout pass so the view can be drawn to a bitmap at a fixed width. The
     * height passed in is used only by the first layout; the measure fixes the width exactly and
     * allows up to 10000px of height, and the final layout uses the measured size.
     */
    private void layoutView(View view, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        view.layout(0, 0, width, height);
        /** 就是在这里，measure以后，整个布局就可以显示了。 */
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    }

}
