/*
 * Event storing a single message string; no method reads it back.
 */
package com.elderix.project.event;

public class G33Event {
    private String msg;

    public G33Event(String msg) {
        this.msg = msg;
    }
}
