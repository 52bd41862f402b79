/*
 * Holds a message string from its constructor; getMsg returns it as is.
 */
package com.elderix.project.event;

public class MusicConfigEvent {
    private String msg;

    public MusicConfigEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
