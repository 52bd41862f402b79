/*
 * Holds one private message string assigned in its constructor alone.
 */
package com.elderix.project.event;

public class M900Event {
    private String msg;

    public M900Event(String msg) {
        this.msg = msg;
    }
}
