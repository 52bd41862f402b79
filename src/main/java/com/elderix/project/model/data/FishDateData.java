/*
 * Holds one grouped key/value configuration row with the same group fields as ExchangeGiftData. It
 * differs in having two identifiers, a Long _id and a String id, and an int group_order. The full
 * constructor sets all nine fields; the no-arg one leaves the object fields null and group_order
 * at 0.
 */
package com.elderix.project.model.data;

public class FishDateData {
    /**
     * Separate from the String id below: neither is derived from the other, and this one is
     * reached through get_id and set_id.
     */
    private Long _id;

    private String id;
    private String group_name;//组名
    private String group_key;//组key
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * An int, so ordering rows by it is numeric, putting 9 before 10; rows built with the no-arg
     * constructor all share 0 until it is set.
     */
    private int group_order;
    private String create_sys;

    /**
     * The parameters run _id then id, a Long and then a String, so the compiler rejects those two
     * if swapped. The adjacent String parameters that follow can still be swapped without any
     * error.
     */
    public FishDateData(Long _id, String id, String group_name, String group_key,
            String group_values, String group_values_one, String group_values_two,
            int group_order, String create_sys) {
        this._id = _id;
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }

    public FishDateData() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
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

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
