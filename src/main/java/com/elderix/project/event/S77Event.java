package com.elderix.project.event;

/**
 * Game-tab gate of the room creation screen: "code" or "code-rule" (the rule text may hold dashes).
 */
public class S77Event {

    private String code;
    private String rule;

    public S77Event(String msg) {
        int i = msg.indexOf('-');
        if (i < 0) {
            this.code = msg;
        } else {
            this.code = msg.substring(0, i);
            this.rule = msg.substring(i + 1);
        }
    }

    public String getCode() {
        return code;
    }

    public String getRule() {
        return rule;
    }
}
