/*
 * Wraps a message string that getMsg returns exactly as given.
 */
package com.elderix.project.event;

public class InviteRecordEvent {
    private String msg;

    public InviteRecordEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
