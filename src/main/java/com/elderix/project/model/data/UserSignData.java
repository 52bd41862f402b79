/*
 * Holds one record in five fields, each with a plain getter and setter that store and return the
 * value unchanged.
 */
package com.elderix.project.model.data;

/**
 * 签到数据
 */

public class UserSignData {
    //签到编号
    private String sing_id;
    //签到天数
    private long sing_day;
    //签到标志
    private String sing_bit;
    //补签标志
    private String sing_bu_bit;
    //补签所需金钱
    private String sing_bu_money;

    public String getSing_id() {
        return sing_id;
    }

    public void setSing_id(String sing_id) {
        this.sing_id = sing_id;
    }

    /**
     * sing_day is a primitive long, so an unset record reads 0. The flag and money fields are
     * Strings that stay null until set, and any numeric use of the money value needs parsing.
     */
    public long getSing_day() {
        return sing_day;
    }

    public void setSing_day(long sing_day) {
        this.sing_day = sing_day;
    }

    public String getSing_bit() {
        return sing_bit;
    }

    public void setSing_bit(String sing_bit) {
        this.sing_bit = sing_bit;
    }

    public String getSing_bu_bit() {
        return sing_bu_bit;
    }

    public void setSing_bu_bit(String sing_bu_bit) {
        this.sing_bu_bit = sing_bu_bit;
    }

    public String getSing_bu_money() {
        return sing_bu_money;
    }

    public void setSing_bu_money(String sing_bu_money) {
        this.sing_bu_money = sing_bu_money;
    }
}
