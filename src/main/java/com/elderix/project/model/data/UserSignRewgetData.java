/*
 * Holds one row made of a boxed Long mID alongside the same eight String fields used by the other
 * group-style classes. It offers a full constructor, an empty one, and getters and setters that
 * pass values through unchanged.
 */
package com.elderix.project.model.data;

/**
 * 签到奖励数据
 */

public class UserSignRewgetData {
    /**
     * mID is a boxed Long kept separate from the String id. It can be null, and unboxing a null
     * into a long throws NullPointerException.
     */
    private Long mID;
    //编号
    private String id;
    //名称
    private String group_name;
    //标识
    private String group_key;
    //value
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    //排序
    private String group_order;
    //后台标识
    private String create_sys;

    /**
     * Parameters follow field order with mID first. All the rest are Strings, so transposing two
     * of them compiles and stores values in the wrong fields.
     */
    public UserSignRewgetData(Long mID, String id, String group_name, String group_key, String group_values, String group_values_one,
                              String group_values_two, String group_order, String create_sys) {
        this.mID = mID;
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }

    /**
     * Leaves mID and every String field null until set.
     */
    public UserSignRewgetData() {
    }

    public String getGroup_order() {
        return group_order;
    }

    public void setGroup_order(String group_order) {
        this.group_order = group_order;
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

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_sys() {
        return this.create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

    /**
     * The accessors use the name MID, so under JavaBeans naming the exposed property is MID rather
     * than mID; both leading letters are upper case, so the name is not decapitalized.
     */
    public Long getMID() {
        return this.mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }
}
