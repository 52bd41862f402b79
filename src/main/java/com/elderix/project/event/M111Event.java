/*
 * Fieldless event type whose instance alone carries the signal.
 */
package com.elderix.project.event;

/**
 * 邮件消息
 *
 */

public class M111Event {

    public M111Event() {
    }
}
