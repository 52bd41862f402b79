/*
 * Event storing one message string; the class offers no accessor.
 */
package com.elderix.project.event;

public class M668Event {
    private String msg;

    public M668Event(String msg) {
        this.msg = msg;
    }
}
