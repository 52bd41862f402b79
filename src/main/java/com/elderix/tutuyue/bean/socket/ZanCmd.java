package com.elderix.tutuyue.bean.socket;

/**
 * Likes a post (G5) on the main socket; the post's author is the target and the post's order id
 * the payload: "α|userId-authorId|G5|orderId|γ".
 */
public class ZanCmd {

    private final String userId;
    private final Object authorId;
    private final Object orderId;
    private String cmd = "G5";

    public ZanCmd(String userId, Object authorId, Object orderId) {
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
