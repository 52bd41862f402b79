package com.elderix.tutuyue.bean.socket;

/**
 * Blocks (G4) or unblocks (G6) another user on the main socket; SocketApi sets the code.
 * "α|userId-targetId|G4|targetId|γ".
 */
public class BlackPersonCmd {

    private final String userId;
    private final String targetId;
    private String cmd = "G4";

    public BlackPersonCmd(String userId, String targetId) {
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
