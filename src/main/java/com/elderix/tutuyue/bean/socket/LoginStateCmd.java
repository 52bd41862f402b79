package com.elderix.tutuyue.bean.socket;

/**
 * Main-socket frame of the login state: α|userId-0|cmd|state|γ.
 */
public class LoginStateCmd {

    private String userId;
    private String cmd;
    private String state;

    public LoginStateCmd(String userId, String cmd, String state) {
        this.userId = userId;
        this.cmd = cmd;
        this.state = state;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|" + cmd + "|" + state + "|γ";
    }
}
