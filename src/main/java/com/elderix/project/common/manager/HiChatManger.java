/*
 * Holds process-wide static chat state: a rolling list of received news messages and one
 * separately stored headline message.
 */
package com.elderix.project.common.manager;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

import java.util.ArrayList;
import java.util.List;

public class HiChatManger {
    private static List<SocketEvent.NewsBean> msgList = new ArrayList<>();
    private static SocketEvent.NewsBean msgToutiao = null;
    /**
     * Returns the live list itself, so callers see every later save and can change the stored
     * messages.
     */
    public static List<SocketEvent.NewsBean> getMsgList() {
        return msgList;
    }

    public static void saveMsg(SocketEvent.NewsBean newsBean) {
        if (msgList != null) {
            msgList.add(newsBean);
        }
        // Trims from the front after each add, keeping only the 50 newest; the 51st save drops the
        // oldest message.
        while (msgList != null && msgList.size() > 50) {
            msgList.remove(0);
        }
    }

    public static SocketEvent.NewsBean getToutiao() {
        return msgToutiao;
    }

    public static void setToutiao(SocketEvent.NewsBean msgToutiao) {
        HiChatManger.msgToutiao = msgToutiao;
    }
}
