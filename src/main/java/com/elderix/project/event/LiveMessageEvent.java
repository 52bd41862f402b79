/*
 * Wraps a single SocketEvent under a separate event type. The setter can swap in a different
 * SocketEvent after construction.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

/**
 *   直播间消息提示   <br>
 */
public class LiveMessageEvent {
    private SocketEvent socketEvent;

    public LiveMessageEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }

    public SocketEvent getSocketEvent() {
        return socketEvent;
    }

    public void setSocketEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }
}
