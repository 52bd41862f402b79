/*
 * Holds a message string given at construction; no method returns it.
 */
package com.elderix.project.event;

public class M203Event {
    private String msg;

    public M203Event(String msg) {
        this.msg = msg;
    }
}
