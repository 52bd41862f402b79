/*
 * Holds three String fields set and read through plain accessor pairs, with no constructor besides
 * the default.
 */
package com.elderix.project.model.data;

public class MermaidHistoryData {
    /**
     * Stored as text, so any numeric use of acti_number needs parsing by the caller.
     */
    private String acti_number;
    private String create_sys;
    private String group_name;

    public String getActi_number() {
        return acti_number;
    }

    public void setActi_number(String acti_number) {
        this.acti_number = acti_number;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCreate_sys() {
        return create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }
}
