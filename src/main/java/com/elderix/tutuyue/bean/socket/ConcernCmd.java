package com.elderix.tutuyue.bean.socket;

/**
 * Main-socket frame about another user: α|userId-0|cmd|targetId|γ; SocketApi sets cmd.
 */
public class ConcernCmd {

    private String cmd;
    private String userId;
    private String targetId;

    public ConcernCmd(String userId, String targetId) {
        this.userId = userId;
        this.targetId = targetId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|" + cmd + "|" + targetId + "|γ";
    }
}
