/*
 * Event wrapping a single message string that has no getter.
 */
package com.elderix.project.event;

public class M901Event {
    private String msg;

    public M901Event(String msg) {
        this.msg = msg;
    }
}
