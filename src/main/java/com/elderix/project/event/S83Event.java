/*
 * Event whose only state is a message string, with no accessor.
 */
package com.elderix.project.event;

public class S83Event {
    private String msg;

    public S83Event(String msg) {
        this.msg = msg;
    }
}
