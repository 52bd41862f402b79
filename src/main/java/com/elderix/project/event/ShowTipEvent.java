/*
 * Empty event type; only an instance's arrival carries meaning.
 */
package com.elderix.project.event;

/**
 *  显示提示事件
 *
 */

public class ShowTipEvent {

    public ShowTipEvent() {
    }

}
