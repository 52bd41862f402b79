/*
 * Event holding a single message string, assigned once, not exposed.
 */
package com.elderix.project.event;

public class M906Event {
    private String msg;

    public M906Event(String msg) {
        this.msg = msg;
    }
}
