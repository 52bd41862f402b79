/*
 * Holds four String fields filled either through the positional constructor or through setters
 * after the no-argument constructor.
 */
package com.elderix.project.model.data;

public class McvIconData {
    /**
     * A String here, whereas FishSetData keeps its id as a Long, so ids from the two are not
     * directly comparable.
     */
    private String id;
    private String group_name;
    private String group_key;
    private String group_values;

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch swapped values.
     */
    public McvIconData(String id, String group_name,String group_key,String group_values) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
    }
    public McvIconData() {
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
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
