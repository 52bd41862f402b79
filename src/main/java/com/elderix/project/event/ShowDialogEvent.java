/*
 * Marker event with no fields; its type is the whole signal.
 */
package com.elderix.project.event;

/**
 *  显示弹窗事件
 *
 */

public class ShowDialogEvent {

    public ShowDialogEvent() {
    }
}
