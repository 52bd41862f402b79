/*
 * Empty event class; creating an instance is the whole signal.
 */
package com.elderix.project.event;

/**
 *  扔瓶子
 */

public class DriftingBottleEvent {

    public DriftingBottleEvent() {
    }
}
