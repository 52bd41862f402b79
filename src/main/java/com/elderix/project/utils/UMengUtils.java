/*
 * Wraps the UMeng social SDK for third-party login and sharing. loginUmeng fetches the platform's
 * user info and turns it into ThirdPartyData for the caller's listener. share picks one of four
 * ShareAction builders by share type, and all of them report to one static listener that only
 * logs. The host activity has to forward its results to onActivityResult so that the SDK receives
 * the results of the screens it opens.
 */
package com.elderix.project.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.common.listener.ThirdPartyLoginListener;
import com.elderix.project.model.data.ShareInfoData;
import com.elderix.project.model.data.ThirdPartyData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vocie.yidui.R;

import java.util.Map;

public class UMengUtils {
    /**
     * This listener is shared by every share. onCancel does nothing, and onError logs only when a
     * throwable is given.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart开始分享的平台: " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onResult分享成功的平台: " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                LogUtils.d("onError分享失败: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public static void loginUmeng(Activity activity, SHARE_MEDIA share_media, ThirdPartyLoginListener thirdPartyLoginListener) {
        UMShareConfig config = new UMShareConfig();
        // isNeedAuthOnGetUserInfo(true) makes the SDK authorize again on each user-info request
        // instead of reusing an earlier grant.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("友盟登录开始授权...");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.d("友盟登录授权完成...");
                // The values are read from the keys uid, name, iconurl and gender. A missing key
                // gives null, which is passed on as it is.
                String uid = data.get("uid");
                String userName = data.get("name");
                String iconUrl = data.get("iconurl");
                String sex = data.get("gender");
                // 只记录键名，避免令牌写入日志
                for (Map.Entry<String, String> stringStringEntry : data.entrySet()) {
                    // Only key names are logged, so token values stay out of the log.
                    Log.d("UMengUtils", "key: " + stringStringEntry.getKey());
                }
                LogUtils.d("用户id: " + uid + "  用户名称: " + userName + "  用户头像: " + iconUrl);
                // "男" maps to 1. Any other value, or an empty or missing gender, maps to 0.
                int userSex = 0;
                if (!ObjectUtils.isEmpty(sex)) {
                    userSex = sex.equals("男") ? 1 : 0;
                }
                ThirdPartyData thirdPartyData = new ThirdPartyData();
                thirdPartyData.setTokenName(uid);
                thirdPartyData.setNickName(userName);
                thirdPartyData.setHeadPortrait(iconUrl);
                // The channel id is the fixed string "1156" for every platform this method logs in
                // with.
                thirdPartyData.setChannelId("1156");
                thirdPartyData.setSex(userSex);
                // The listener is optional; when it is null, the user data is logged and then
                // dropped.
                if (thirdPartyLoginListener != null) {
                    thirdPartyLoginListener.onThirdPartyLogin(thirdPartyData);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // onError and onCancel only show a toast and log. The caller's listener is not
                // called, so it gets no signal for these cases.
                ToastUtils.showShort("授权失败");
                LogUtils.d("友盟登录授权失败...");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("授权取消");
                LogUtils.d("友盟登录授权取消...");
            }
        });
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes the request code, result code and intent through unchanged, so the SDK can finish
        // a login or share it started from this activity.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void share(Activity activity, ShareInfoData shareInfoData) {
        // A share type other than the four constants does nothing. The platform always comes from
        // shareInfoData.
        switch (shareInfoData.getShareType()) {
            case ShareInfoData.TYPE_TEXT:
                shareText(activity, shareInfoData.getText(), shareInfoData.getPlatform());
                break;
            case ShareInfoData.TYPE_IMG:
                shareImg(activity, shareInfoData.getImg(), shareInfoData.getPlatform());
                break;
            case ShareInfoData.TYPE_TEXT_AND_IMG:
                shareTextAndImg(activity, shareInfoData.getText(), shareInfoData.getImg(), shareInfoData.getPlatform());
                break;
            case ShareInfoData.TYPE_WEB_LINK:
                shareWebLink(activity, shareInfoData.getWebUrl(), shareInfoData.getTitle(), shareInfoData.getDescription(), shareInfoData.getMainImgUrl(), shareInfoData.getPlatform());
                break;
        }
    }

    /**
     * 分享网页链接
     */
    private static void shareWebLink(Activity activity, String url, String title, String description, String mainImg, SHARE_MEDIA media) {
        UMImage imageContent;
        // A null or empty mainImg falls back to the launcher icon, so the link always has a
        // thumbnail.
        if (ObjectUtils.isEmpty(mainImg)) {
            imageContent = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            imageContent = new UMImage(activity, mainImg);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(imageContent);
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享文本
     *
     * @param shareText 要分享的文本
     */
    private static void shareText(Activity mActivity, String shareText, SHARE_MEDIA media) {
        new ShareAction(mActivity)
                .setPlatform(media)
                .withText(shareText)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享图片
     */
    private static void shareImg(Activity mActivity, UMImage umImage, SHARE_MEDIA media) {
        new ShareAction(mActivity)
                .setPlatform(media)
                .withMedia(umImage)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 图文都有的分享
     */
    private static void shareTextAndImg(Activity mActivity, String shareText, UMImage umImage, SHARE_MEDIA media) {
        new ShareAction(mActivity)
                .setPlatform(media)
                .withText(shareText)
                .withMedia(umImage)
                .setCallback(shareListener)
                .share();
    }

}
