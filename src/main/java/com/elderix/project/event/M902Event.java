/*
 * Message-only event: one string set at construction, no getter.
 */
package com.elderix.project.event;

public class M902Event {
    private String msg;

    public M902Event(String msg) {
        this.msg = msg;
    }
}
