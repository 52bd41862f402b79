/*
 * Event whose sole field is a message string fixed at construction.
 */
package com.elderix.project.event;

public class M903Event {
    private String msg;

    public M903Event(String msg) {
        this.msg = msg;
    }
}
