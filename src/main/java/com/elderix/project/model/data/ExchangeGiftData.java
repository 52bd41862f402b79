/*
 * Holds one grouped key/value configuration row: an id, a group name and key, up to three values,
 * an ordering value and the owning system. It has a full constructor and a no-arg one, and every
 * field is a plain value with no validation.
 */
package com.elderix.project.model.data;

public class ExchangeGiftData {
    /**
     * A boxed Long, so it can be null, as it is after the no-arg constructor; unboxing a null
     * value to long throws NullPointerException.
     */
    private Long id;
    private String group_name;//组名
    private String group_key;//组key
    private String group_values;//组value
    private String group_values_one;//组value
    private String group_values_two;//组value
    /**
     * Held as a String, unlike the int group_order in FishDateData. If rows are sorted by this
     * text, "10" comes before "9", so numeric order needs parsing first.
     */
    private String group_order;//组value排序
    private String create_sys;//属于哪个系统

    /**
     * Assigns all eight fields in parameter order. Six of the parameters are adjacent Strings, so
     * swapping two of them still compiles and stores the values in the wrong fields.
     */
    public ExchangeGiftData(Long id, String group_name, String group_key,
                            String group_values, String group_values_one, String group_values_two,
                            String group_order, String create_sys) {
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
     * Leaves every field null so an instance can be filled in through setters.
     */
    public ExchangeGiftData() {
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

    public String getGroup_order() {
        return this.group_order;
    }

    public void setGroup_order(String group_order) {
        this.group_order = group_order;
    }

    public String getCreate_sys() {
        return this.create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }
}
