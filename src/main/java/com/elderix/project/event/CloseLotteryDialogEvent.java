/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.elderix.project.event;

/**
 * 关闭抽奖弹窗
 */

public class CloseLotteryDialogEvent {


    public CloseLotteryDialogEvent() {
    }
}
