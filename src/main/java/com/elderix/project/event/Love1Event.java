/*
 * Event carrying one message string, fixed at construction, read via getMsg.
 */
package com.elderix.project.event;

public class Love1Event {
    private String msg;

    public Love1Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
