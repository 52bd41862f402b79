/*
 * Holds one message string, fixed at construction and read by getMsg.
 */
package com.elderix.project.event;

public class M127Event {
    private String msg;

    public M127Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
