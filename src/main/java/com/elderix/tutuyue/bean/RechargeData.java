/*
 * Holds one selectable entry made of three String values and a checked flag. The four-argument
 * constructor fills every field at once, while the no-argument one leaves the Strings null and the
 * flag false for later setters.
 */
package com.elderix.tutuyue.bean;

public class RechargeData {
    private  String group_key;
    private  String group_values;
    private  String money_free;
    private  boolean isChecked;

    public RechargeData(String group_key, String group_values,String  money_free,boolean isChecked) {
        this.group_key = group_key;
        this.group_values = group_values;
        this.money_free = money_free;
        this.isChecked = isChecked;
    }

    public RechargeData() {

    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this instance's flag; keeping one entry checked among many is left to callers.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getMoney_free() {
        return money_free;
    }

    public void setMoney_free(String money_free) {
        this.money_free = money_free;
    }
}
