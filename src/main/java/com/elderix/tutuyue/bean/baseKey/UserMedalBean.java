/*
 * Describes one medal entry with four group strings, an order and a create_sys value, plus two
 * extra fields, isHave and orderNum, that the full constructor leaves at false and 0. Instances
 * compare only by orderNum, so sorting a list of them ranks by that field alone.
 */
package com.elderix.tutuyue.bean.baseKey;

public class UserMedalBean implements Comparable<UserMedalBean> {

    private int id;
    private String group_name;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * Its accessors are named isHave and setHave, so bean-style introspection sees the property as
     * have, not isHave.
     */
    private boolean isHave;

    private int orderNum;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    private int group_order;
    private String create_sys;

    /**
     * Sets every field except isHave and orderNum, which must be set through their setters
     * afterwards.
     */
    public UserMedalBean(int id, String group_name, String group_key, String group_values, String group_values_one, String group_values_two, int group_order, String create_sys) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }

    public UserMedalBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public String getGroup_values_one() {
        return group_values_one;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public String getGroup_values_two() {
        return group_values_two;
    }

    public void setGroup_values_two(String group_values_two) {
        this.group_values_two = group_values_two;
    }

    public int getGroup_order() {
        return group_order;
    }

    public void setGroup_order(int group_order) {
        this.group_order = group_order;
    }

    public String getCreate_sys() {
        return create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

    // Sorts by orderNum, highest first
    @Override
    public int compareTo(UserMedalBean o) {
        // With this.orderNum 3 and o.orderNum 5 the result is 5 - 3 = 2, positive, so this sorts
        // after o; equal orderNums give 0, and a stable sort then keeps their earlier order.
        return o.getOrderNum()-this.getOrderNum();
    }
}
