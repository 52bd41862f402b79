package com.elderix.tutuyue.bean;

/**
 * Asks the room socket for the members of the current room; the server answers with S6 rows.
 * "α|userId-target|S6|1|γ".
 */
public class GetChatListSendData {

    private final String userId;
    private final String target;

    public GetChatListSendData(String userId, String target) {
        this.userId = userId;
        this.target = target;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-" + target + "|S6|1|γ";
    }
}
