/*
 * Event carrying one code string, returned unchanged by its getCode method.
 */
package com.elderix.project.event;

public class MatchResultEvent {
    private String code;

    public MatchResultEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
