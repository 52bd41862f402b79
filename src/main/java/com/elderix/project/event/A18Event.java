/*
 * Wraps a single SocketEvent in its own event type. The setter can replace the wrapped event after
 * construction.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

/**
 *   directInvite
 *
 */

public class A18Event {
    private SocketEvent socketEvent;

    public A18Event(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }

    public SocketEvent getSocketEvent() {
        return socketEvent;
    }

    public void setSocketEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }
}
