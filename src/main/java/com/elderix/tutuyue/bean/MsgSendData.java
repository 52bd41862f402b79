package com.elderix.tutuyue.bean;

/**
 * A private message on the main socket (S1; the server answers S2). The keyed fields are
 * cmdType (W1 text, W2 picture, ...) with the content, W7 time in seconds, W8 the message uid
 * and W0 1 when the message is charged, else 0:
 * "α|sender-receiver|S1|W1βtext-W7βtime-W8βuid-W0βfee|γ".
 */
public class MsgSendData {

    private String cmdType = "W1";
    private String content;
    private boolean needFee;
    private String sendUserId;
    private String recUserId;
    private String uid;

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNeedFee(boolean needFee) {
        this.needFee = needFee;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setRecUserId(String recUserId) {
        this.recUserId = recUserId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "α|" + sendUserId + "-" + recUserId + "|S1|" + cmdType + "β" + LoginSendData.escape(content)
                + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β" + uid + "-W0β" + (needFee ? 1 : 0) + "|γ";
    }
}
