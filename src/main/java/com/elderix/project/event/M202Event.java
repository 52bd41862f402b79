/*
 * Event whose only state is one message string with no getter.
 */
package com.elderix.project.event;

public class M202Event {
    private String msg;

    public M202Event(String msg) {
        this.msg = msg;
    }
}
