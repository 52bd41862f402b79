/*
 * Wraps one SocketEvent under its own type. The getter and setter expose it, and the setter can
 * replace it.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

/**
 *    苹果收入变化、任务奖励获取提醒   <br>
 *
 */

public class G31Event {

    private SocketEvent socketEvent;

    public G31Event(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }

    public SocketEvent getSocketEvent() {
        return socketEvent;
    }

    public void setSocketEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }
}
