/*
 * Turns a banner link tag into a screen launch. A value starting with http opens the generic web
 * screen. Two fixed tags open a server lottery page built with the current user id, and a third
 * opens the invite screen. Any other value is treated as an article and opened by its id. The
 * isLive flag goes to every target except the invite screen.
 */
package com.elderix.tutuyue.utils;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.mine.InviteFriendActivity;
import com.elderix.tutuyue.mvpactivity.messages.GNewsDetailActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;

public class AppBannerUtils {

    /**
     *
     * @param url  跳转链接标示
     * @param id   文章id
     * @param isLive 是否在直播间
     */
    public static void linkActive(String url, String id, boolean isLive){
        // url must be non-null, because startsWith is called on it directly and a null would throw
        // NullPointerException.
        if (url.startsWith("http") || url.startsWith("https")) {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            bundle.putBoolean("is_live", isLive);
            ActivityUtils.startActivity(bundle, WebActivity2.class);
        } else {
            if (url.equals("typejump1")){      //幸运赢月卡
                // The current user id is appended as the userid query parameter, so the page opens
                // for whoever is signed in at tap time. showTitle is set only on these two lottery
                // pages.
                String weburl="http://api.appserver.example:9001/Api/piaoliupingAdvertis/yueka.html?userid="+UserManager.getInstance().getUserId();
                Bundle bundle = new Bundle();
                bundle.putString("web_url", weburl);
                bundle.putBoolean("showTitle", true);
                bundle.putBoolean("is_live", isLive);
                ActivityUtils.startActivity(bundle, LotteryActivity.class);
            } else if (url.equals("typejump2")){   //你有一份满赠大礼包待领取
                String weburl="http://api.appserver.example:9001/Api/piaoliupingAdvertis/FirstPay.html?userid="+UserManager.getInstance().getUserId();
                Bundle bundle = new Bundle();
                bundle.putString("web_url", weburl);
                bundle.putBoolean("showTitle", true);
                bundle.putBoolean("is_live", isLive);
                ActivityUtils.startActivity(bundle, LotteryActivity.class);
            } else if (url.equals("typejump3")){   //你有一份邀请好友专享福利待领取
                ActivityUtils.startActivity(InviteFriendActivity.class);
            } else {
                // Any tag that matches none of the cases above ends up here and opens the article
                // detail by id; id is read only in this branch.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);//id
                bundle.putBoolean("is_live", isLive);
                ActivityUtils.startActivity(bundle, GNewsDetailActivity.class);
            }
        }
    }

}
