/*
 * Carries a message string from its constructor, read back by getMsg.
 */
package com.elderix.project.event;

public class R20Event {
    private String msg;

    public R20Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
