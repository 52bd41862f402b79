/*
 * Holds two string values. They are either set together through the two-argument constructor or
 * left null by the no-argument constructor and filled later through the setters.
 */
package com.elderix.project.event;

/**
 * 马拉松活动
 *
 */

public class MoneycEvent {
    private String group_values;
    private String group_values_one;

    public MoneycEvent(String group_values, String group_values_one) {
        this.group_values = group_values;
        this.group_values_one = group_values_one;
    }

    public MoneycEvent() {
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
}
