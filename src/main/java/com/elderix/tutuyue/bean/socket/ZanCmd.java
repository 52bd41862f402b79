package com.elderix.tutuyue.bean.socket;

/**
 * Main-socket frame liking a post: α|userId-authorId|cmd|orderId|γ; SocketApi sets cmd (G5).
 */
public class ZanCmd {

    private String cmd;
    private String userId;
    private String authorId;
    private String orderId;

    public ZanCmd(String userId, String authorId, String orderId) {
        this.userId = userId;
        this.authorId = authorId;
        this.orderId = orderId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-" + authorId + "|" + cmd + "|" + orderId + "|γ";
    }
}
