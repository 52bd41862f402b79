/*
 * Read-only holder of three values; nothing here assigns them, so they stay null or 0 unless
 * filled reflectively.
 */
package com.elderix.tutuyue.bean;

public class WithdrawResponse {

    private String date_state;
    private String moneyall;
    private long createtime;

    public String getDate_state() {
        return date_state;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public long getCreatetime() {
        return createtime;
    }
}
