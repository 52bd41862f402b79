/*
 * Carries one code string from its constructor, returned by getCode.
 */
package com.elderix.project.event;

public class ConcernEvent {
    private String code;

    public ConcernEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
