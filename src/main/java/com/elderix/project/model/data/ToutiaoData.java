/*
 * Holds one message entry, with a nick, message content, head picture string and message id, each
 * with a getter and setter. It has two constructors: one sets all four fields, the other only the
 * nick.
 */
package com.elderix.project.model.data;

public class ToutiaoData {
    private String nick;
    private String msgContent;
    private String headPic;
    private String msgId;

    public ToutiaoData(String nick, String msgContent, String headPic, String msgId) {
        this.nick = nick;
        this.msgContent = msgContent;
        this.headPic = headPic;
        this.msgId = msgId;
    }

    /**
     * Sets only nick and leaves the other three fields null. Because constructors are declared,
     * Java adds no no-argument constructor, so every instance is built with at least a nick
     * argument, which may itself be null.
     */
    public ToutiaoData(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
