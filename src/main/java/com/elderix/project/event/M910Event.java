/*
 * Event with a lone message string field assigned only at construction.
 */
package com.elderix.project.event;

public class M910Event {
    private String msg;

    public M910Event(String msg) {
        this.msg = msg;
    }
}
