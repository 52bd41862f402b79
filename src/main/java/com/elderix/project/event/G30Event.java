/*
 * Event whose only state is a message string set at construction.
 */
package com.elderix.project.event;

public class G30Event {
    private String msg;

    public G30Event(String msg) {
        this.msg = msg;
    }
}
