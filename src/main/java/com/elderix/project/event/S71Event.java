/*
 * Event holding a cmd string and a msg string, neither with a getter.
 */
package com.elderix.project.event;

public class S71Event {

    private String cmd;
    private String msg;

    public S71Event(String cmd, String msg) {
        this.cmd = cmd;
        this.msg = msg;
    }
}
