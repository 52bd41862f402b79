/*
 * Carries a single code string, set once and read by getCode.
 */
package com.elderix.project.event;

public class NewWelfareEvent {
    private String code;

    public NewWelfareEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
