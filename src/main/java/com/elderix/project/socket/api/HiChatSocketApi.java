/*
 * Builds plain-text command frames and passes each one to the HiChatSocketManger singleton for
 * sending. A frame starts with "α|" and ends with "|γ", with fields separated by "|" and
 * sub-values by "-". Each method fills the fields from its arguments, plus the current user id or
 * the current time in whole seconds.
 */
package com.elderix.project.socket.api;

import com.elderix.project.common.manager.UserManager;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;

public class HiChatSocketApi {

    /**
     * 发送S8指令
     *
     * @param roomId 房间id
     * @param s7     指令内容
     */
    public static void sendS8(String roomId, String s7) {
        // The time is milliseconds divided by 1000 in integer division, so it drops fractions. For
        // example, user 7, room 12, content "abc" at millisecond 1000999 gives
        // "α|7-12|S8|abc-1000|γ".
        String cmd = "α|" + UserManager.getInstance().getUserId() + "-" + roomId + "|S8|" + s7 + "-"
                + System.currentTimeMillis() / 1000 + "|γ";
        HiChatSocketManger.getInstance().send(cmd);
    }

    /**
     * 发送房间礼物指令
     */
    public static void sendRoomGiftCmd(RoomGiftSendData sendData) {
        HiChatSocketManger.getInstance().send(sendData.toString());
    }

    /**
     * 发送高端礼物指令
     *
     * @param cardNum    高端礼物佩戴ID
     * @param targetId   聊天房间Id/电台Id
     * @param userCardId 收礼人id
     */
    public static void sendGaobaiGiftCmd(String cardNum, String targetId, String userCardId, String giftNum, String giftId, String type, int chatRoomOrRadioStation) {
        // The command is "F4" only when chatRoomOrRadioStation is exactly 4, and "S5" for any
        // other value. Each sub-value after the third "|" is tagged W1, W7, W8, W9 or W0 followed
        // by "β".
        String cmd = "α|" + targetId + "-" + userCardId + "|" + (chatRoomOrRadioStation == 4 ? "F4" : "S5") + "|W1β" + cardNum + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β" + giftNum + "-W9β" + giftId + "-W0β" + type + "|γ";
        HiChatSocketManger.getInstance().send(cmd);
    }
}
