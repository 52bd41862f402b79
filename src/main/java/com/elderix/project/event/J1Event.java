/*
 * Holds one message string, set only through the constructor.
 */
package com.elderix.project.event;

/**
 *  账号在其它地方登录
 *
 */

public class J1Event {

    private String msg;

    public J1Event(String msg) {
        this.msg = msg;
    }
}
