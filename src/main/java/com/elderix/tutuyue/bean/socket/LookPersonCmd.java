package com.elderix.tutuyue.bean.socket;

/**
 * Records a visit to another user's profile (G3) on the main socket; SocketApi sets the code.
 * "α|userId-targetId|G3|targetId|γ".
 */
public class LookPersonCmd {

    private final String userId;
    private final String targetId;
    private String cmd = "G3";

    public LookPersonCmd(String userId, String targetId) {
        this.userId = userId;
        this.targetId = targetId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-" + targetId + "|" + cmd + "|" + targetId + "|γ";
    }
}
