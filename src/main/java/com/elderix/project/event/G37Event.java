/*
 * Event wrapping one message string that has no getter method.
 */
package com.elderix.project.event;

public class G37Event {
    private String msg;

    public G37Event(String msg) {
        this.msg = msg;
    }
}
