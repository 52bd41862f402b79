/*
 * Holds one chat or room message, with its sender, display data, gift details and red packet
 * details, in thirty-five fields behind plain getters and setters. It is created either through
 * the long constructor, which sets thirty-one fields, or empty and then filled by setters. The
 * four fields the constructor skips must be set separately. No accessor checks or converts what it
 * stores.
 */
package com.elderix.tutuyue.bean;

public class MsgBean {
    /**
     * Boxed Long, so unlike the numeric fields it can be null, which it is after the no-arg
     * constructor.
     */
    private Long _id;
    private String userSendId;
    private String currentUserId;
    private String content;
    /**
     * isSelf, isRead and isShow are primitive booleans read through getIsSelf, getIsRead and
     * getIsShow; all three are false unless set.
     */
    private boolean isSelf;
    private boolean isRead;
    /**
     * sendTime is held as a String, so comparing two messages' times needs parsing, whereas
     * sortpos and listShowTime are longs and compare directly.
     */
    private String sendTime;
    private String headUrl;
    private String userName;
    private String uid;
    /**
     * newsType is a free int with no checks; any value passed to setNewsType or the constructor is
     * stored.
     */
    private int newsType;
    /**
     * giftCount is a String, so multiplying by a gift value needs parsing first, e.g.
     * Integer.parseInt("10") gives 10.
     */
    private String giftCount;
    private String giftName;
    private String giftPic;
    private String otherTip;
    private String honourableUrl;
    private String isRedName;
    /**
     * isRedName is a String despite its name, so it holds whatever text is given rather than true
     * or false.
     */
    private String headFrameUrl;
    private String giftRecName;
    private String giftEffect;
    private String recHeadUrl;
    private String redPacDesc;
    private String redPacID;
    /**
     * redPacCount, redPacSumMoney and redPacTime are Strings; only redPacketState, below, is an
     * int, and it defaults to 0.
     */
    private String redPacCount;
    private String redPacSumMoney;
    private String redPacTime;
    private int redPacketState;
    /**
     * A long that is 0 by default, so messages never given a position all compare equal on it.
     */
    private long sortpos;
    private int playType;
    private boolean isShow;
    private String result;
    /**
     * multi_amount, countGiftShow, toutiaoType and listShowTime are the four fields the full
     * constructor leaves out. After it runs they stay 0, null, 0 and 0 until their setters are
     * called.
     */
    private int multi_amount;
    private String countGiftShow;
    private int toutiaoType;
    private long listShowTime;

    /**
     * Assigns each of its thirty-one arguments to the field of the same name in declaration order.
     * With many adjacent String parameters, swapped arguments such as giftName and giftPic still
     * compile.
     */
    public MsgBean(Long _id, String userSendId, String currentUserId, String content, boolean isSelf, boolean isRead, String sendTime, String headUrl, String userName, String uid, int newsType, String giftCount, String giftName, String giftPic, String otherTip, String honourableUrl, String isRedName, String headFrameUrl, String giftRecName, String giftEffect, String recHeadUrl, String redPacDesc, String redPacID, String redPacCount, String redPacSumMoney, String redPacTime, int redPacketState, long sortpos, int playType, boolean isShow, String result) {
        this._id = _id;
        this.userSendId = userSendId;
        this.currentUserId = currentUserId;
        this.content = content;
        this.isSelf = isSelf;
        this.isRead = isRead;
        this.sendTime = sendTime;
        this.headUrl = headUrl;
        this.userName = userName;
        this.uid = uid;
        this.newsType = newsType;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.otherTip = otherTip;
        this.honourableUrl = honourableUrl;
        this.isRedName = isRedName;
        this.headFrameUrl = headFrameUrl;
        this.giftRecName = giftRecName;
        this.giftEffect = giftEffect;
        this.recHeadUrl = recHeadUrl;
        this.redPacDesc = redPacDesc;
        this.redPacID = redPacID;
        this.redPacCount = redPacCount;
        this.redPacSumMoney = redPacSumMoney;
        this.redPacTime = redPacTime;
        this.redPacketState = redPacketState;
        this.sortpos = sortpos;
        this.playType = playType;
        this.isShow = isShow;
        this.result = result;
    }

    /**
     * Leaves every reference field null, every number 0 and every boolean false.
     */
    public MsgBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public void setUserSendId(String userSendId) {
        this.userSendId = userSendId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads the same field as isSelf() at the end of the class, so the two always return the same
     * value.
     */
    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getOtherTip() {
        return otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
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

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getGiftRecName() {
        return giftRecName;
    }

    public void setGiftRecName(String giftRecName) {
        this.giftRecName = giftRecName;
    }

    public String getGiftEffect() {
        return giftEffect;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public String getRecHeadUrl() {
        return recHeadUrl;
    }

    public void setRecHeadUrl(String recHeadUrl) {
        this.recHeadUrl = recHeadUrl;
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

    public String getRedPacCount() {
        return redPacCount;
    }

    public void setRedPacCount(String redPacCount) {
        this.redPacCount = redPacCount;
    }

    public String getRedPacSumMoney() {
        return redPacSumMoney;
    }

    public void setRedPacSumMoney(String redPacSumMoney) {
        this.redPacSumMoney = redPacSumMoney;
    }

    public String getRedPacTime() {
        return redPacTime;
    }

    public void setRedPacTime(String redPacTime) {
        this.redPacTime = redPacTime;
    }

    public int getRedPacketState() {
        return redPacketState;
    }

    /**
     * Stores any int, with no check that it is one of a known set of states.
     */
    public void setRedPacketState(int redPacketState) {
        this.redPacketState = redPacketState;
    }

    public long getSortpos() {
        return sortpos;
    }

    /**
     * Accepts any long, including negatives and values equal to another message's sortpos.
     */
    public void setSortpos(long sortpos) {
        this.sortpos = sortpos;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * result is a free-form String; nothing here parses or checks it.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getMulti_amount() {
        return multi_amount;
    }

    public void setMulti_amount(int multi_amount) {
        this.multi_amount = multi_amount;
    }

    public String getCountGiftShow() {
        return countGiftShow;
    }

    public void setCountGiftShow(String countGiftShow) {
        this.countGiftShow = countGiftShow;
    }

    public int getToutiaoType() {
        return toutiaoType;
    }

    public void setToutiaoType(int toutiaoType) {
        this.toutiaoType = toutiaoType;
    }

    public long getListShowTime() {
        return listShowTime;
    }

    public void setListShowTime(long listShowTime) {
        this.listShowTime = listShowTime;
    }

    /**
     * Second reader of isSelf alongside getIsSelf; there is no setter of this name, so setIsSelf
     * is the only writer.
     */
    public boolean isSelf() {
        return isSelf;
    }
}
