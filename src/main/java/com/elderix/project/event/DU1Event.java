/*
 * Event storing one message string; the class has no accessor for it.
 */
package com.elderix.project.event;

public class DU1Event {
    private String msg;

    public DU1Event(String msg) {
        this.msg = msg;
    }
}
