/*
 * Stores app settings in the default SharedPreferences through SPUtils: version numbers for gifts,
 * a base key and a room base key, an effects switch, and reverb and voice-changer parameters. Each
 * version setter first records whether the new number is greater than the stored one, then saves
 * the new number, so the flag marks that a newer version has arrived.
 */
package com.elderix.project.config;

import com.blankj.utilcode.util.SPUtils;

public class AppConfig {

    private static String GIFT_VERSION = "gift_version";
    private static String IS_DOWN_GIFT = "isDownGift";

    public static void setGiftVersion(int giftVersion) {
        // Must come before the put below, because the comparison reads the previous stored value:
        // with 3 stored, setting 5 gives true, and setting 5 again gives false.
        setDownGiftVersion(giftVersion);
        SPUtils.getInstance().put(GIFT_VERSION, giftVersion);
    }

    public static int getGiftVersion() {
        return SPUtils.getInstance().getInt(GIFT_VERSION, 0);
    }


    private static void setDownGiftVersion(int giftVersion) {
        // The stored version defaults to 0, so a first positive version sets the flag to true.
        SPUtils.getInstance().put(IS_DOWN_GIFT, giftVersion>getGiftVersion());
    }

    private static String BASEKEY_VERSION = "basekey_version";
    private static String IS_DOWN_BASEKEY_VERSION = "is_down_basekey_version";
    public static void setBasekeyVersion(int basekeyVersion) {
        setDownBaseKeyVer(basekeyVersion);
        SPUtils.getInstance().put(BASEKEY_VERSION, basekeyVersion);
    }

    private static int getBasekeyVersion() {
        return SPUtils.getInstance().getInt(BASEKEY_VERSION, 0);
    }


    private static void setDownBaseKeyVer(int basekeyVersion) {
        // Follows the same compare-then-save pattern as the gift version, using its own pair of
        // keys.
        SPUtils.getInstance().put(IS_DOWN_BASEKEY_VERSION, basekeyVersion > getBasekeyVersion());
    }

    private static String ROOM_BASE_KEY_VERSION = "room_base_key_version";
    private static String IS_DOWN_ROOM_BASEKEY_VERSION = "is_down_room_basekey_version";
    public static void setRoomBasekeyVersion(int basekeyVersion) {
        setDownRoomBaseKeyVer(basekeyVersion);
        SPUtils.getInstance().put(ROOM_BASE_KEY_VERSION, basekeyVersion);
    }

    private static int getRoomBasekeyVersion() {
        return SPUtils.getInstance().getInt(ROOM_BASE_KEY_VERSION, 0);
    }


    private static void setDownRoomBaseKeyVer(int basekeyVersion) {
        // The room base key keeps a separate version and flag, so updating it leaves the plain
        // base key flag unchanged.
        SPUtils.getInstance().put(IS_DOWN_ROOM_BASEKEY_VERSION, basekeyVersion > getRoomBasekeyVersion());

    }

    private static String OPEN_EFFECT = "open_effect";

    public static boolean isOpenEffect() {
        // Effects count as on until setEffect stores false.
        return SPUtils.getInstance().getBoolean(OPEN_EFFECT, true);
    }

    public static void setEffect(boolean isOpenEffect) {
        SPUtils.getInstance().put(OPEN_EFFECT, isOpenEffect);
    }

    public static void setReverbParam(int reverbParam){
        // Reverb and voice-changer values read as 0 until they are first set.
        SPUtils.getInstance().put("reverbParam", reverbParam);
    }
    public static int getReverbParam() {
        return SPUtils.getInstance().getInt("reverbParam", 0);
    }
    public static void setVoiceChangerParam(int VoiceChangerParam){
        SPUtils.getInstance().put("VoiceChangerParam", VoiceChangerParam);
    }
    public static int getVoiceChangerParam() {
        return SPUtils.getInstance().getInt("VoiceChangerParam", 0);
    }


}
