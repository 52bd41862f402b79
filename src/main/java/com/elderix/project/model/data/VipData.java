/*
 * Holds one VIP option row with the group-style fields plus a checked flag for selection state. It
 * is built through one of three constructors and then read or changed through plain accessors.
 * Unlike the String-only group classes, id is a boxed Long and group_order is an int, so ordering
 * by group_order is numeric.
 */
package com.elderix.project.model.data;

/**
 * VIP数据
 */

public class VipData {
    /**
     * id is a boxed Long and may be null; unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String group_name;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * As an int, group_order defaults to 0 when unset and compares numerically, so 9 orders before
     * 10.
     */
    private int group_order;
    private String create_sys;

    /**
     * checked is not set by the eight-argument or empty constructor, so objects built either way
     * start with checked false.
     */
    private boolean checked;

    public VipData(Long id, String group_name, String group_key,
                   String group_values, String group_values_one, String group_values_two, int group_order, String create_sys) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }

    public VipData() {
    }

    /**
     * Makes the same assignments as the eight-argument form, plus the initial checked value.
     */
    public VipData(Long id, String group_name, String group_key,
                   String group_values, String group_values_one, String group_values_two, int group_order, String create_sys, boolean checked) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
        this.checked = checked;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup_name() {
        return this.group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_key() {
        return this.group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return this.group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getGroup_values_one() {
        return this.group_values_one;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public String getGroup_values_two() {
        return this.group_values_two;
    }

    public void setGroup_values_two(String group_values_two) {
        this.group_values_two = group_values_two;
    }

    public int getGroup_order() {
        return this.group_order;
    }

    public void setGroup_order(int group_order) {
        this.group_order = group_order;
    }

    public String getCreate_sys() {
        return this.create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

    /**
     * isChecked and getChecked return the same field, so either name reads the current selection,
     * and setChecked changes what both report.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return this.checked;
    }

}
