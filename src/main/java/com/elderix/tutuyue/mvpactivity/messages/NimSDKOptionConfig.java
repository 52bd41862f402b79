/*
 * Builds the SDKOptions that configure the messaging SDK at startup. getSDKOptions is the entry
 * point: it fills in storage, notification, server and push settings in turn, and each private
 * helper writes one part of the options. Status bar settings are merged with the copy saved in
 * UserPreferences and written back there, and the app's base notification config is also stored in
 * DemoCache. So every build also updates those two stores. The notifier customization is one
 * shared static instance, and all three of its methods return null.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.vocie.yidui.R;

import java.io.IOException;

public class NimSDKOptionConfig {
    // 返回 null 表示采用 SDK 默认文案
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String paramString,
                                        IMMessage paramIMMessage) {
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String paramString,
                                       IMMessage paramIMMessage) {
            return null;
        }

        @Override
        public String makeTicker(String paramString,
                                 IMMessage paramIMMessage) {
            return null;
        }
    };
    /**
     * Each call returns a new options object, and it also overwrites the saved status bar config
     * in UserPreferences and the cached config in DemoCache. The storage root comes from the given
     * context, with the fallback that getAppCacheDir applies.
     */
    public static SDKOptions getSDKOptions(Context context){
        SDKOptions options = new SDKOptions();
        // 配置状态栏通知
        initStatusBarNotificationConfig(options);
        // 配置 APP 保存图片/语音/文件/log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/" + "nim";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 定制通知栏提醒文案
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 在线多端同步未读数
        options.sessionReadAck = true;

        // 动图是否缩略显示
        options.animatedImageThumbnailEnabled = true;

        // 异步初始化 SDK
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;

        // 配置私有化 SDK 地址
        configServerAddress(options,context);

        // 配置辅助推送
        options.mixPushConfig = buildMixPushConfig();

        //登录配置的 customTag
        options.loginCustomTag = "登录自定义字段";


        return options;
    }


    /**
     * Returns the canonical path of the external cache directory. If that directory is null, its
     * canonical path can't be read, or the result is empty, it returns the external storage root
     * joined with the package name. That package name comes from MyApp's app context, not from the
     * context passed in.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                // getCanonicalPath resolves the path and may throw IOException. The exception is
                // only printed, and storageRootPath stays null so that the fallback below is used.
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // 若获取失败
        if (TextUtils.isEmpty(storageRootPath)) {
            // 切换为外部存储下以包名命名的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + MyApp.getAppContext().getPackageName();
        }

        return storageRootPath;
    }

    /**
     * When DemoPrivatizationConfig returns null, serverConfig is left untouched and keeps whatever
     * the SDK defaults to.
     */
    private static void configServerAddress(SDKOptions options,Context context) {
        ServerAddresses addresses = DemoPrivatizationConfig.getServerAddresses(context);
        if (addresses != null) {
            options.serverConfig = addresses; // 配置私有化地址
        }
    }

    /**
     * Starts from the app's fixed config. If a config was saved before, only its entrance
     * activity, folding flag and color are replaced with the app values, and its other fields are
     * kept. If nothing was saved, the fixed config is used whole. The result is saved back, so the
     * next call merges against it.
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig config1 = UserPreferences.getStatusConfig();
        if (config1 != null){
            config1.notificationEntrance = config.notificationEntrance;
            config1.notificationFolded = config.notificationFolded;
            config1.notificationColor = config.notificationColor;
        }else {
            config1 = config;
        }
        UserPreferences.setStatusConfig(config1);
        options.statusBarNotificationConfig = config1;

    }

    /**
     * 配置 APP 自身的通知栏
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.drawable.icon_logo;

        config.notificationColor = MyApp.getAppContext().getResources().getColor(R.color.color_1D9AFF);
        //通知铃声的uri字符串，声音文件要放在 raw文件夹 之下
        config.notificationSound = "android.resource://com.elderix.ppgame/raw/avchat_ring";
        config.notificationFolded = true;

        config.downTimeEnableNotification = true;

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // With these values the LED blinks green: on for 1000 ms, then off for 1500 ms.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        // DemoCache gets this config before initStatusBarNotificationConfig merges it with the
        // saved one. The cache therefore holds the app's base values, not the merged result.
        DemoCache.setNotificationConfig(config);
        return config;
    }


    /**
     * 推送
     *
     * @return 辅助推送配置
     */
    public static MixPushConfig buildMixPushConfig() {
        // Fills in the app id, key and certificate name for each vendor push channel. Two of the
        // channels get only a certificate name here.
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";   //小米ID
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";   //小米KEY
        config.xmCertificateName = "ppushshow";
        // 华为推送
        config.hwCertificateName = "huaweipushshow";

        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "meizhupushshow";

        // VIVO推送
        config.vivoCertificateName = "vivopushshow";

        //OPPO推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET"; // appSercet
        config.oppoCertificateName = "oppopushshow";

        return config;
    }
}
