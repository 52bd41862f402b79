package com.elderix.tutuyue.bean.socket;

/**
 * Follow (G1) or unfollow (G2) another user on the main socket; SocketApi sets the code.
 * "α|userId-targetId|G1|targetId|γ".
 */
public class ConcernCmd {

    private final String userId;
    private final String targetId;
    private String cmd = "G1";

    public ConcernCmd(String userId, String targetId) {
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
