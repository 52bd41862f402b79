/*
 * Mutable carrier for one socket-driven event: identifiers, a status code and message, an int
 * eventId, user details, a token and optionally a nested NewsBean or a MsgBean, all set through
 * setters rather than a constructor. Because it is java.io.Serializable, every non-transient field
 * is written with it, so NewsBean must stay Serializable and whatever MsgBean holds must be
 * serializable too, or writing the event throws NotSerializableException. Neither class declares
 * serialVersionUID, so the runtime computes one from the class shape, and a field change makes
 * events written before it unreadable.
 */
package com.elderix.tutuyue.bean.eventbus;

import com.elderix.tutuyue.bean.MsgBean;

/** Carried by the job queue's persisted jobs (MessageJob, SystemNewsJob, ...), so it serializes. */
public class SocketEvent implements java.io.Serializable {

    private String cmId;
    /**
     * Serialized together with the event; null is allowed and is written as null.
     */
    private NewsBean newsBean;
    private String statusCode;
    private String msg;
    /**
     * Plain int, so an event whose id was never set reads 0.
     */
    private int eventId;
    /**
     * Also written when the event is serialized, so MsgBean's fields are part of the persisted
     * form.
     */
    private MsgBean msgBean;
    private String userName;
    private String useId;
    private String typeInfo;
    /**
     * Has a setter but no getter here; it is still stored and serialized with the event like the
     * other fields.
     */
    private String token;

    public String getCmId() {
        return cmId;
    }

    public void setCmId(String cmId) {
        this.cmId = cmId;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * No range check; any int, including negatives, is stored.
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested, so serializing it writes no hidden reference to an enclosing SocketEvent; it
     * implements Serializable itself because the outer newsBean field is written with the event.
     */
    public static class NewsBean implements java.io.Serializable {
        private String cmd;
        private String headFrameUrl;
        private String headUrl;
        private String honourableUrl;
        private String isRedName;
        private String otherTip;
        private String recName;
        private String sendUserId;
        private String time;
        /**
         * Counts, ids and time are kept as text, so callers parse them themselves and must handle
         * null or non-numeric values.
         */
        private String giftCount;
        private String giftId;
        private String uid;
        /**
         * Stored as given; no field of NewsBean is checked, defaulted or derived from another.
         */
        private String result;
        private String content;
        /**
         * redPacDesc and redPacID are independent; setting one does not require or fill the other.
         */
        private String redPacDesc;
        private String redPacID;
        private String sendCmd;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getHeadFrameUrl() {
            return headFrameUrl;
        }

        public void setHeadFrameUrl(String headFrameUrl) {
            this.headFrameUrl = headFrameUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHonourableUrl() {
            return honourableUrl;
        }

        public void setHonourableUrl(String honourableUrl) {
            this.honourableUrl = honourableUrl;
        }

        public String getIsRedName() {
            return isRedName;
        }

        public void setIsRedName(String isRedName) {
            this.isRedName = isRedName;
        }

        public String getOtherTip() {
            return otherTip;
        }

        public void setOtherTip(String otherTip) {
            this.otherTip = otherTip;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRedPacDesc() {
            return redPacDesc;
        }

        public void setRedPacDesc(String redPacDesc) {
            this.redPacDesc = redPacDesc;
        }

        public String getRedPacID() {
            return redPacID;
        }

        public void setRedPacID(String redPacID) {
            this.redPacID = redPacID;
        }

        public String getSendCmd() {
            return sendCmd;
        }

        public void setSendCmd(String sendCmd) {
            this.sendCmd = sendCmd;
        }
    }
}
