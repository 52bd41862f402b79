package com.elderix.tutuyue.bean.socket;

/**
 * A gift in a voice room or HiChat room. Type 4 (from the backpack) is sent as F4, any other as
 * S5, like SocketApi.sendGaobaiGiftCmd: keyed fields W7 time in seconds, W8 the message uid,
 * W9 gift id, W0 amount: "α|sender-receiver|S5|W7βtime-W8βuid-W9βgiftId-W0βamount|γ".
 */
public class RoomGiftSendData {

    private final String sendUserId;
    private final String recUserId;
    private final String uid;
    private final String giftId;
    private final int amount;
    private final int type;

    public RoomGiftSendData(String sendUserId, String recUserId, String uid, String giftId, int amount, int type) {
        this.sendUserId = sendUserId;
        this.recUserId = recUserId;
        this.uid = uid;
        this.giftId = giftId;
        this.amount = amount;
        this.type = type;
    }

    @Override
    public String toString() {
        return "α|" + sendUserId + "-" + recUserId + "|" + (type == 4 ? "F4" : "S5") + "|W7β" + System.currentTimeMillis() / 1000
                + "-W8β" + uid + "-W9β" + giftId + "-W0β" + amount + "|γ";
    }
}
