/*
 * Event storing one message string set at construction, without a getter.
 */
package com.elderix.project.event;

public class Y16Event {
    private String msg;

    public Y16Event(String msg) {
        this.msg = msg;
    }
}
