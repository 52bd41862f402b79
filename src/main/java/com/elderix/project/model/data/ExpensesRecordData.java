/*
 * Holds one balance-change record for a user: the record id, the current balance, the currency
 * code, the amount, the creation time and a description, all as Strings. It is an item in a
 * multi-type list from BaseRecyclerViewAdapterHelper, and getItemType reports 5 for every
 * instance.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe:实体类
 */
public class ExpensesRecordData implements MultiItemEntity {
    private String m_id;//ID
    private String userid;//用戶ID
    private String moneyall;//现在的钱数
    /**
     * The code is held as a String, so checks compare text such as "2"; a null value matches none
     * of the listed codes.
     */
    private String king_money;//currency_type==0 为钻石  1为宝石 2为金币 3为冻结金币
    private String typemoney;//金额xx
    private String createtime;//创建时间
    private String explain;//具体内容

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getKing_money() {
        return king_money;
    }

    public void setKing_money(String king_money) {
        this.king_money = king_money;
    }

    public String getTypemoney() {
        return typemoney;
    }

    public void setTypemoney(String typemoney) {
        this.typemoney = typemoney;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * A constant 5, so every record uses the layout registered under type 5 in a shared adapter.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
