/*
 * Event whose only state is a message string fixed at construction.
 */
package com.elderix.project.event;

public class A14Event {
    private String msg;

    public A14Event(String msg) {
        this.msg = msg;
    }
}
