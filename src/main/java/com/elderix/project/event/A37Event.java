/*
 * Event wrapping a single message string that getMsg returns unchanged.
 */
package com.elderix.project.event;

public class A37Event {
    private String msg;

    public A37Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
