/*
 * Marker event without fields; the type alone is the message.
 */
package com.elderix.project.event;

/**
 *  跳转到动态
 */

public class JumpToDynamicEvent {

    public JumpToDynamicEvent() {
    }
}
