/*
 * Holds one recharge record, an amount string and a long create time; getItemType always returns
 * 4, the value a multi-item adapter reads to choose this row's layout.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RechargeRecordResponse implements MultiItemEntity {

    private String moneyall;
    private long createtime;

    public String getMoneyall() {
        return moneyall;
    }

    public long getCreatetime() {
        return createtime;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
