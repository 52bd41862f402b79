/*
 * Holds one entry of a recent-conversation list: the other party's id and display data, the latest
 * message text and time, an unread count, and gift, red-packet and badge fields. It reports item
 * type 2, so a multi-type adapter can tell it apart from call entries, which report 1. Being
 * Serializable lets it travel in an Intent or Bundle. It can be filled field by field through its
 * setters or in one step through the full constructor.
 */
package com.elderix.cibao.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RecentConnectNews implements MultiItemEntity, Serializable {


    /**
     * 礼物次数
     */
    private String giftCount;

    /**
     * Free-form extra tip string; nothing here checks its content.
     */
    private String otherTip;

    public String getHonourableUrl() {
        return honourableUrl;
    }

    public void setHonourableUrl(String honourableUrl) {
        this.honourableUrl = honourableUrl;
    }

    public String getOtherTip() {
        return otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }
    /**
     * Message type is kept as a plain string, and no set of allowed values is checked here.
     */
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * 消息类型
     */

    private String cmd;
    /**
     *缓存消息时,增加一个排序的值用于排序
     */
    private int sortpos;

    /**
     * Defaults to 0 until it is set or passed to the constructor.
     */
    public int getSortpos() {
        return sortpos;
    }

    public void setSortpos(int sortpos) {
        this.sortpos = sortpos;
    }

    /**
     * 最新发送的消息
     */
    private String latestSendContent;
    public String getLatestSendContent() {
        return latestSendContent;
    }
    public void setLatestSendContent(String latestSendContent) {
        this.latestSendContent = latestSendContent;
    }

    /**
     * 最新消息的发送时间
     */
    private String latestSendTime;
    public String getLatestSendTime() {
        return latestSendTime;
    }
    public void setLatestSendTime(String latestSendTime) {
        this.latestSendTime = latestSendTime;
    }

    /**
     * 未读消息数量
     */
    private int unReadCount;
    /**
     * An int that defaults to 0, so an entry built with the empty constructor counts as having
     * none unread until this is set.
     */
    public int getUnReadCount() {
        return unReadCount;
    }
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }


    /**
     * 头像地址
     */
    private String headUrl;
    public String getHeadUrl() {
        return headUrl;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }


    /**
     * 发送人姓名
     */
    private String userName;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * 当前用户id
     */
    private String currentUserId;
    public String getCurrentUserId() {
        return currentUserId;
    }
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }


    /**
     * 另外一方id
     */
    private String userSendId;
    public String getUserSendId() {
        return userSendId;
    }
    public void setUserSendId(String userSendId) {
        this.userSendId = userSendId;
    }


    //id
    private Long _id;
    /**
     * Boxed Long, so unlike the primitive fields the id can be null.
     */
    public Long get_id() {
        return _id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    //最新发送时间
    private long latestSendMillsecs;
    //是否是红名

    private String isRedName;

    private String headFrameUrl;

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    /**
     * The red-name flag is held as a String, not a boolean, so callers compare the text value
     * themselves.
     */
    public String getIsRedName() {
        return isRedName;
    }

    public void setIsRedName(String isRedName) {
        this.isRedName = isRedName;
    }

    private String honourableUrl;

    /**
     * Sets every field in one step. The argument order differs from the field declaration order,
     * so callers must follow this parameter list exactly, with the two red-packet values last.
     */
    public RecentConnectNews(Long _id, String userSendId, String currentUserId, String userName, String headUrl, int unReadCount, String latestSendTime, long latestSendMillsecs,
                             String latestSendContent, int sortpos, String cmd, String giftCount, String otherTip, String honourableUrl, String isRedName, String headFrameUrl, String redPacDesc, String redPacID) {
        this._id = _id;
        this.userSendId = userSendId;
        this.currentUserId = currentUserId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.unReadCount = unReadCount;
        this.latestSendTime = latestSendTime;
        this.latestSendMillsecs = latestSendMillsecs;
        this.latestSendContent = latestSendContent;
        this.sortpos = sortpos;
        this.cmd = cmd;
        this.giftCount = giftCount;
        this.otherTip = otherTip;
        this.honourableUrl = honourableUrl;
        this.isRedName = isRedName;
        this.headFrameUrl = headFrameUrl;
        this.redPacDesc = redPacDesc;
        this.redPacID = redPacID;
    }

    /**
     * Leaves every reference field null and the numeric fields at zero, ready to be filled through
     * the setters.
     */
    public RecentConnectNews() {
    }

    private String redPacDesc;//备注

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

    private String redPacID; //id


    /**
     * Numeric send time stored as a long next to the String form in latestSendTime; the two are
     * set independently and nothing here keeps them in step.
     */
    public long getLatestSendMillsecs() {
        return latestSendMillsecs;
    }

    public void setLatestSendMillsecs(long latestSendMillsecs) {
        this.latestSendMillsecs = latestSendMillsecs;
    }

    @Override
    public int getItemType() {
        // Type 2 distinguishes these entries from CallNewsBean, which is type 1, in a shared
        // multi-type list.
        return 2;
    }
}
