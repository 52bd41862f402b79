/*
 * Read-only triple of strings one, two and three, filled only by reflection and null when absent.
 */
package com.elderix.project.model.data;

public class MvpRecordData {

    private String one;
    private String three;
    private String two;

    public String getOne() {
        return one;
    }

    public String getThree() {
        return three;
    }

    public String getTwo() {
        return two;
    }
}
