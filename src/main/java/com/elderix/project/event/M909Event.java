/*
 * Holds one message string set by its constructor and nothing else.
 */
package com.elderix.project.event;

public class M909Event {
    private String msg;

    public M909Event(String msg) {
        this.msg = msg;
    }
}
