package com.elderix.tutuyue.bean.socket;

/**
 * A gift in a private chat on the main socket. State 4 (free or backpack gift) is sent as F4,
 * any other as S1 (answered by S2): keyed fields W7 time in seconds, W8 the message uid,
 * W9 gift id, W0 count: "α|sender-receiver|S1|W7βtime-W8βuid-W9βgiftId-W0βcount|γ".
 */
public class GiftSendData {

    private final String sendUserId;
    private final String recUserId;
    private final String uid;
    private final int state;
    private final String giftId;
    private final int count;

    public GiftSendData(String sendUserId, String recUserId, String uid, int state, String giftId, int count) {
        this.sendUserId = sendUserId;
        this.recUserId = recUserId;
        this.uid = uid;
        this.state = state;
        this.giftId = giftId;
        this.count = count;
    }

    @Override
    public String toString() {
        return "α|" + sendUserId + "-" + recUserId + "|" + (state == 4 ? "F4" : "S1") + "|W7β" + System.currentTimeMillis() / 1000
                + "-W8β" + uid + "-W9β" + giftId + "-W0β" + count + "|γ";
    }
}
