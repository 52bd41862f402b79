/*
 * Plain holder for summary figures: call count, total call time, money total and rate as text,
 * plus an int named one. Each field has a getter and setter, and nothing is computed.
 */
package com.elderix.project.model.data;

public class CallSoundSumData {

    private String call_number;
    private String call_time_sum;
    private String user_get_momey_sum;

    private String call_rate;

    /**
     * one defaults to 0 when never set, and no values for it are checked here.
     */
    private int one;

    public String getCall_rate() {
        return call_rate;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public String getCall_time_sum() {
        return call_time_sum;
    }

    public void setCall_time_sum(String call_time_sum) {
        this.call_time_sum = call_time_sum;
    }

    public String getUser_get_momey_sum() {
        return user_get_momey_sum;
    }

    public void setUser_get_momey_sum(String user_get_momey_sum) {
        this.user_get_momey_sum = user_get_momey_sum;
    }
}
