/*
 * Carries a single message string, set once, returned by getMsg.
 */
package com.elderix.project.event;

public class LiveStatusEvent {
    private String msg;

    public LiveStatusEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
