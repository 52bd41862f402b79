/*
 * Event carrying one message string, set at construction and read by getMsg.
 */
package com.elderix.project.event;

public class InviteFriendTextEvent {
    private String msg;

    public InviteFriendTextEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
