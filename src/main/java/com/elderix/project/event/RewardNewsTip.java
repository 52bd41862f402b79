/*
 * Marker event with no data; its type alone is the signal.
 */
package com.elderix.project.event;

/**
 * 奖励领取提醒
 */

public class RewardNewsTip {

    public RewardNewsTip() {
    }
}
