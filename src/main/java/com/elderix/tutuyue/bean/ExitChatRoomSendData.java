package com.elderix.tutuyue.bean;

/**
 * Leaves the current room on the room socket, like ChatRoomSocketApi's S7:
 * "α|userId-0|S7|time|γ" with the time in seconds.
 */
public class ExitChatRoomSendData {

    private final String userId;

    public ExitChatRoomSendData(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|S7|" + System.currentTimeMillis() / 1000 + "|γ";
    }
}
