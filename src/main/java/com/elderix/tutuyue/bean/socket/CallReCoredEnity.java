package com.elderix.tutuyue.bean.socket;

/**
 * Reply M79 to "may I call?": the status code.
 */
public class CallReCoredEnity {

    private String stautsCode;

    public CallReCoredEnity(String stautsCode) {
        this.stautsCode = stautsCode;
    }

    public String getStautsCode() {
        return stautsCode;
    }
}
