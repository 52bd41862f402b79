/*
 * One-field event: a message string the constructor sets, without accessor.
 */
package com.elderix.project.event;

public class M907Event {
    private String msg;

    public M907Event(String msg) {
        this.msg = msg;
    }
}
