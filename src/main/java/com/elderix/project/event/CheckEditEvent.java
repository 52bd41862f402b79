/*
 * Event holding one message string, set at construction, with no getter.
 */
package com.elderix.project.event;

public class CheckEditEvent {
    private String msg;

    public CheckEditEvent(String msg) {
        this.msg = msg;
    }
}
