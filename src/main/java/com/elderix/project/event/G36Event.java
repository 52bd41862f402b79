/*
 * Holds a message string given at construction; the class exposes nothing.
 */
package com.elderix.project.event;

public class G36Event {
    private String msg;

    public G36Event(String msg) {
        this.msg = msg;
    }
}
