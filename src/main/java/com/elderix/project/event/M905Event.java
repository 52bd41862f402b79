/*
 * Carries one message string from its constructor, with no reading method.
 */
package com.elderix.project.event;

public class M905Event {
    private String msg;

    public M905Event(String msg) {
        this.msg = msg;
    }
}
