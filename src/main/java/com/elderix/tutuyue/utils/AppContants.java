/*
 * Holds app-wide constants and mutable static state shared across screens, such as the server
 * address, room caches, display limits and feature flags. Fields that are not final can be changed
 * by any caller, and the change is seen by every other reader in the process.
 */
package com.elderix.tutuyue.utils;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.tutuyue.bean.RoomListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppContants {
    /**
     * Read from stored preferences once, when the class is first loaded. Because the field is
     * final, a later change to mainIp takes effect only after the process restarts; the same holds
     * for REMOTE_PORT and mainPort.
     */
    public static final String REMOTE_IP = SPUtils.getInstance().getString("mainIp", "203.0.113.10");


    public static final String REMOTE_PORT =SPUtils.getInstance().getString("mainPort", "7070");


    public static RoomListResponse mRoomListResponse;


    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static long displayMsgTimeWithInterval = 5 * 60 * 1000;
    public static int maxRecord = 30;

    public static int minRecord = 10;


    public static String recentOrdersTipCount = "recentOrdersTipCount";

    public static String recentGuanfangTipCount = "recentGuanfangTipCount";


    /**
     * Computed once at class load from the external storage root with /image appended.
     */
    public static final String imgFile = Environment.getExternalStorageDirectory() + "/image";


    public static Map<String, String> roomNames = new HashMap<>();

    public static int CLICK_TYPE = 1;//1默认私聊菜单 2:踢出房间


    //是否显示财布袋
    public static boolean isShowBaoxian = true;



    public static String liveCountJson = "";

    public static List<String> roomList = new ArrayList<>();

    public static boolean agreeAccpet = false;

    public static long connectTime = 0;

    public static String dragonTurnPrice = "5";

}
