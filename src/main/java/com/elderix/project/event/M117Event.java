/*
 * Event holding one message string set in its constructor, without accessor.
 */
package com.elderix.project.event;

public class M117Event {
    private String msg;

    public M117Event(String msg) {
        this.msg = msg;
    }
}
