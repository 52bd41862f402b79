/*
 * Event storing a message string given at construction; it has no getter.
 */
package com.elderix.project.event;

public class M908Event {
    private String msg;

    public M908Event(String msg) {
        this.msg = msg;
    }
}
