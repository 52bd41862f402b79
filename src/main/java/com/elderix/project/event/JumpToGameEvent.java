/*
 * Fieldless event class; sending an instance is the signal.
 */
package com.elderix.project.event;

/**
 *  跳转到游戏直播间
 *
 */

public class JumpToGameEvent {

    public JumpToGameEvent() {
    }
}
