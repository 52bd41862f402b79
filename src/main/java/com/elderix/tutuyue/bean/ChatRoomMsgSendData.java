package com.elderix.tutuyue.bean;

/**
 * A public text message in a voice room or HiChat room (S5; the server answers S9 and relays S5
 * to the room). Keyed fields: cmdType with the content, W7 time in seconds, W8 the message uid,
 * W0 the message type: "α|sender-receiver|S5|W1βtext-W7βtime-W8βuid-W0βtype|γ".
 */
public class ChatRoomMsgSendData {

    private String cmdType = "W1";
    private String content;
    private String sendUserId;
    private String recUserId;
    private String uid;
    private int type;

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "α|" + sendUserId + "-" + recUserId + "|S5|" + cmdType + "β" + LoginSendData.escape(content)
                + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β" + uid + "-W0β" + type + "|γ";
    }
}
