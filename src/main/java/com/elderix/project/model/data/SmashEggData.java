/*
 * Plain holder of four String fields, indexnumber and three group entries, each with a getter and
 * setter. Only the implicit constructor exists, so every field stays null until set. Unlike the
 * other group records, it has no id, group_name or group_order.
 */
package com.elderix.project.model.data;

public class SmashEggData {
    private String indexnumber;
    private String group_key;
    private String group_values;
    private String group_values_one;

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

    public String getIndexnumber() {
        return indexnumber;
    }

    public void setIndexnumber(String indexnumber) {
        this.indexnumber = indexnumber;
    }
}
