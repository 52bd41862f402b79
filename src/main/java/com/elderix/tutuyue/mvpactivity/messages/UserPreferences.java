/*
 * Saves the NIM status-bar notification settings in SharedPreferences as one JSON string and reads
 * them back. setStatusConfig serializes the fields under a single key and commits the write at
 * once; getStatusConfig parses that string into a new config. Missing ring, vibrate,
 * downtime-notification and folded flags are read back as true, while missing numbers and the
 * other plain flags become 0 or false. Both directions use the same key and the same private
 * preferences file.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.elderix.tutuyue.MyApp;

/**
 * 用户偏好设置（SP保存）
 */

public class UserPreferences {

    /**
     * Single preferences key that holds the whole JSON object.
     */
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        saveStatusBarNotificationConfig(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config);
    }


    public static StatusBarNotificationConfig getStatusConfig() {
        return getConfig(KEY_STATUS_BAR_NOTIFICATION_CONFIG);
    }


    private static StatusBarNotificationConfig getConfig(String key) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String jsonObject = getSharedPreferences().getString(key, "");
        try {
            JSONObject obj = JSONObject.parseObject(jsonObject);
            // When the stored text parses to null the method returns null rather than a default
            // config, so callers of getStatusConfig must allow for null.
            if (obj == null) {
                return null;
            }
            config.downTimeBegin = obj.getString("downTimeBegin");
            config.downTimeEnd = obj.getString("downTimeEnd");
            config.downTimeToggle = obj.getBoolean("downTimeToggle");
            Boolean downTimeEnableNotification = obj.getBoolean("downTimeEnableNotification");
            config.downTimeEnableNotification = downTimeEnableNotification == null ? true : downTimeEnableNotification;
            Boolean ring = obj.getBoolean("ring");
            config.ring = ring == null ? true : ring;
            Boolean vibrate = obj.getBoolean("vibrate");
            config.vibrate = vibrate == null ? true : vibrate;
            // getIntValue and getBooleanValue give 0 or false for absent keys, unlike the Boolean
            // reads above, which fall back to true.
            config.notificationSmallIconId = obj.getIntValue("notificationSmallIconId");
            config.notificationSound = obj.getString("notificationSound");
            config.hideContent = obj.getBooleanValue("hideContent");
            // The LED keys are lowercase and must match the names written in
            // saveStatusBarNotificationConfig.
            config.ledARGB = obj.getIntValue("ledargb");
            config.ledOnMs = obj.getIntValue("ledonms");
            config.ledOffMs = obj.getIntValue("ledoffms");
            config.titleOnlyShowAppName = obj.getBooleanValue("titleOnlyShowAppName");
            Boolean notificationFolded = obj.getBoolean("notificationFolded");
            config.notificationFolded = notificationFolded != null ? notificationFolded : true;
            config.notificationColor = obj.getInteger("notificationColor");
            // A stored class name that is absent or no longer resolves throws here, after
            // notificationColor has been read.
            config.notificationEntrance = (Class<? extends Activity>) Class.forName(obj.getString("notificationEntrance"));
        } catch (Exception e) {
            // Any failure is only logged; the config is still returned with every field read
            // before the failure already set.
            e.printStackTrace();
        }
        return config;
    }

    // 状态栏通知配置
    private static void saveStatusBarNotificationConfig(String key, StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        JSONObject json = new JSONObject();
        try {
            json.put("downTimeBegin", config.downTimeBegin);
            json.put("downTimeEnd", config.downTimeEnd);
            json.put("downTimeToggle", config.downTimeToggle);
            json.put("downTimeEnableNotification", config.downTimeEnableNotification);
            json.put("ring", config.ring);
            json.put("vibrate", config.vibrate);
            json.put("notificationSmallIconId", config.notificationSmallIconId);
            json.put("notificationSound", config.notificationSound);
            json.put("hideContent", config.hideContent);
            json.put("ledargb", config.ledARGB);
            json.put("ledonms", config.ledOnMs);
            json.put("ledoffms", config.ledOffMs);
            json.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
            json.put("notificationFolded", config.notificationFolded);
            // A null entrance is not written, and the JSON is saved without notificationEntrance.
            if (config.notificationEntrance != null) {
                json.put("notificationEntrance", config.notificationEntrance.getName());
            }
            json.put("notificationColor", config.notificationColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The string is stored even if a put failed above, so it then holds only the fields
        // written before the failure.
        editor.putString(key, json.toString());
        // commit writes synchronously, so a read straight after setStatusConfig sees the new
        // value.
        editor.commit();
    }

    static SharedPreferences getSharedPreferences() {
        // The file name is "Demo." plus the app package name, opened in private mode, so only this
        // app can read it.
        return MyApp.getAppContext().getSharedPreferences("Demo." + MyApp.getAppContext().getPackageName(), Context.MODE_PRIVATE);
    }
}
