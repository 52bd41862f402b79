/*
 * Single-field event: a message string set only by the constructor.
 */
package com.elderix.project.event;

public class M667Event {
    private String msg;

    public M667Event(String msg) {
        this.msg = msg;
    }
}
