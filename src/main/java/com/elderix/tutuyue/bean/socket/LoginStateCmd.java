package com.elderix.tutuyue.bean.socket;

/**
 * Reports the user's online state on the main socket; the server answers G18.
 * "α|userId-0|G18|state|γ".
 */
public class LoginStateCmd {

    private final String userId;
    private final String state;

    public LoginStateCmd(String userId, String state) {
        this.userId = userId;
        this.state = state;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|G18|" + state + "|γ";
    }
}
