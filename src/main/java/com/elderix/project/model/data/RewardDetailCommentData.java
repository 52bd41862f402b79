/*
 * Holds one entry of a reward detail comment list as plain mutable state: a poster's display
 * fields, a matching set of Reply-prefixed fields, order and sign-up identifiers, a nested list
 * and a view type. Every field is set and read through its own accessor with no checks or
 * conversion, so a null or empty string passes through unchanged. getItemType gives the type field
 * to the adapter library's MultiItemEntity contract, which lets instances share one list with
 * other entities that report different types.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RewardDetailCommentData implements MultiItemEntity {
    /**
     * Defaults to 22, which is what getItemType reports unless setType changes it;
     * RewardOrderListData defaults to 21, so items of the two classes report different types
     * unless one of them is reset.
     */
    private int type = 22;

    public String getSignUpID() {
        return SignUpID;
    }

    /**
     * No this prefix is needed here because Java names are case-sensitive: the field SignUpID and
     * the parameter signUpID are different identifiers.
     */
    public void setSignUpID(String signUpID) {
        SignUpID = signUpID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; it is null until setTwoData runs.
     */
    public java.util.List<TwoData> getTwoData() {
        return TwoData;
    }

    public void setTwoData(java.util.List<TwoData> twoData) {
        TwoData = twoData;
    }

    /**
     * The field is named TwoData like its element type; Java keeps field names and type names
     * apart, so List<TwoData> still refers to the type.
     */
    private String SignUpID;
    private List<TwoData> TwoData;

    /**
     * All String fields start as null, since nothing assigns them outside their setters.
     */
    private String ID;
    private String OrderTypeID;
    private String OrderID;
    private String rewardWinUserId;

    public String getRewardWinUserId() {
        return rewardWinUserId;
    }

    public void setRewardWinUserId(String rewardWinUserId) {
        this.rewardWinUserId = rewardWinUserId;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    /**
     * The Reply-prefixed fields below mirror the User-prefixed ones name for name, for example
     * UserHeadPic and ReplyUserHeadPic, NickName and ReplyNickName, UserVIPIcon and
     * ReplyUserVIPIcon.
     */
    private String rewardUserId;
    private String IsSignUp;
    private String ReplyUserID;
    private String UserID;
    private String TypeID;
    private String Commentary;
    private String IsGet;
    /**
     * Kept as a String here, unlike the long CollectDate in RewardOrderListData, so this class
     * does no date parsing of its own.
     */
    private String CollectDate;
    private String SoundTimes;
    private String UserHeadPic;
    private String NickName;
    private String SexIcon;
    private String UserEmployIcon;
    private String UserEmployFrame;
    private String UserEmployFace;
    private String UserCharmVevIcon;
    private String UserTreasureLevIcon;
    private String UserVIPIcon;
    private String ReplySexIcon;
    private String ReplyUserHeadPic;
    private String ReplyNickName;
    private String ReplyUserEmployIcon;
    private String ReplyUserEmployFrame;
    private String ReplyUserEmployFace;
    private String ReplyUserCharmVevIcon;
    private String ReplyUserTreasureLevIcon;
    private String ReplyUserVIPIcon;
    private String PageView_RowNo;
    private String Sound;

    /**
     * Returns the same mutable field as getType, so a multi-item adapter sees whatever setType
     * last stored; for example setType(5) makes both methods return 5 instead of 22.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes any int without a range check; getItemType and getType both return it as is from the
     * next call on.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    /**
     * Here the parameter has the same name as the field, so this.ID is required; a bare ID = ID
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderTypeID() {
        return OrderTypeID;
    }

    public void setOrderTypeID(String orderTypeID) {
        OrderTypeID = orderTypeID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        IsSignUp = isSignUp;
    }

    public String getReplyUserID() {
        return ReplyUserID;
    }

    public void setReplyUserID(String replyUserID) {
        ReplyUserID = replyUserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getCommentary() {
        return Commentary;
    }

    public void setCommentary(String commentary) {
        Commentary = commentary;
    }

    /**
     * Sound and SoundTimes are independent strings; nothing here keeps them consistent, so a
     * caller can set one without the other.
     */
    public String getSound() {
        return Sound;
    }

    public void setSound(String sound) {
        Sound = sound;
    }

    public String getIsGet() {
        return IsGet;
    }

    public void setIsGet(String isGet) {
        IsGet = isGet;
    }

    public String getCollectDate() {
        return CollectDate;
    }

    public void setCollectDate(String collectDate) {
        CollectDate = collectDate;
    }

    public String getSoundTimes() {
        return SoundTimes;
    }

    public void setSoundTimes(String soundTimes) {
        SoundTimes = soundTimes;
    }

    public String getSexIcon() {
        return SexIcon;
    }

    public void setSexIcon(String sexIcon) {
        SexIcon = sexIcon;
    }

    public String getUserHeadPic() {
        return UserHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        UserHeadPic = userHeadPic;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserEmployIcon() {
        return UserEmployIcon;
    }

    public void setUserEmployIcon(String userEmployIcon) {
        UserEmployIcon = userEmployIcon;
    }

    public String getUserEmployFrame() {
        return UserEmployFrame;
    }

    public void setUserEmployFrame(String userEmployFrame) {
        UserEmployFrame = userEmployFrame;
    }

    public String getUserEmployFace() {
        return UserEmployFace;
    }

    public void setUserEmployFace(String userEmployFace) {
        UserEmployFace = userEmployFace;
    }

    public String getUserCharmVevIcon() {
        return UserCharmVevIcon;
    }

    public void setUserCharmVevIcon(String userCharmVevIcon) {
        UserCharmVevIcon = userCharmVevIcon;
    }

    public String getUserTreasureLevIcon() {
        return UserTreasureLevIcon;
    }

    public void setUserTreasureLevIcon(String userTreasureLevIcon) {
        UserTreasureLevIcon = userTreasureLevIcon;
    }

    public String getUserVIPIcon() {
        return UserVIPIcon;
    }

    public void setUserVIPIcon(String userVIPIcon) {
        UserVIPIcon = userVIPIcon;
    }

    public String getReplySexIcon() {
        return ReplySexIcon;
    }

    public void setReplySexIcon(String replySexIcon) {
        ReplySexIcon = replySexIcon;
    }

    public String getReplyUserHeadPic() {
        return ReplyUserHeadPic;
    }

    public void setReplyUserHeadPic(String replyUserHeadPic) {
        ReplyUserHeadPic = replyUserHeadPic;
    }

    public String getReplyNickName() {
        return ReplyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        ReplyNickName = replyNickName;
    }

    public String getReplyUserEmployIcon() {
        return ReplyUserEmployIcon;
    }

    public void setReplyUserEmployIcon(String replyUserEmployIcon) {
        ReplyUserEmployIcon = replyUserEmployIcon;
    }

    public String getReplyUserEmployFrame() {
        return ReplyUserEmployFrame;
    }

    public void setReplyUserEmployFrame(String replyUserEmployFrame) {
        ReplyUserEmployFrame = replyUserEmployFrame;
    }

    public String getReplyUserEmployFace() {
        return ReplyUserEmployFace;
    }

    public void setReplyUserEmployFace(String replyUserEmployFace) {
        ReplyUserEmployFace = replyUserEmployFace;
    }

    public String getReplyUserCharmVevIcon() {
        return ReplyUserCharmVevIcon;
    }

    public void setReplyUserCharmVevIcon(String replyUserCharmVevIcon) {
        ReplyUserCharmVevIcon = replyUserCharmVevIcon;
    }

    public String getReplyUserTreasureLevIcon() {
        return ReplyUserTreasureLevIcon;
    }

    public void setReplyUserTreasureLevIcon(String replyUserTreasureLevIcon) {
        ReplyUserTreasureLevIcon = replyUserTreasureLevIcon;
    }

    public String getReplyUserVIPIcon() {
        return ReplyUserVIPIcon;
    }

    public void setReplyUserVIPIcon(String replyUserVIPIcon) {
        ReplyUserVIPIcon = replyUserVIPIcon;
    }

    /**
     * The underscore in the field name carries over to its accessors, so the pair is
     * getPageView_RowNo and setPageView_RowNo.
     */
    public String getPageView_RowNo() {
        return PageView_RowNo;
    }

    public void setPageView_RowNo(String pageView_RowNo) {
        PageView_RowNo = pageView_RowNo;
    }
}
