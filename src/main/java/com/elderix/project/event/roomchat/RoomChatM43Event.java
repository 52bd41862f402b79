/*
 * Event wrapping one message string, returned as given by getMsg.
 */
package com.elderix.project.event.roomchat;

public class RoomChatM43Event {
    private String msg;

    public RoomChatM43Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
