/*
 * Holds one record as a flat set of properties, each reached through a getter and setter pair that
 * stores or returns the field with no checks or conversion. The properties form two parallel
 * groups: the posting user's profile and display values, and a matching Reply-prefixed set for the
 * other user, plus identifiers, content text, sound values and a collect timestamp. Every field
 * except CollectDate is a String, so flags, ids and counts arrive as text, and any numeric or
 * boolean reading is left to callers.
 */
package com.elderix.project.model.data;

/**
 * 留言评论的数据
 */

public class TwoData {
    /**
     * No constructor is declared, so Java supplies only the implicit no-argument one and every
     * String field stays null until its setter runs; readers must handle null for any property the
     * source did not fill.
     */
    private String ID;
    private String OrderTypeID;
    private String OrderID;
    /**
     * IsSignUp and IsGet hold text rather than boolean, so callers compare the text themselves;
     * calling equals on a literal with a null value returns false instead of throwing.
     */
    private String IsSignUp;
    /**
     * ReplyUserID pairs with the Reply-prefixed profile fields further down, just as UserID pairs
     * with SexIcon through UserVIPIcon; filling one group leaves the other untouched.
     */
    private String ReplyUserID;
    private String UserID;
    private String TypeID;
    private String Commentary;
    private String Sound;
    private String IsGet;
    /**
     * CollectDate is a primitive long, so an unset record reads 0 rather than null, and callers
     * cannot tell a missing date from a stored zero.
     */
    private long CollectDate;
    /**
     * SoundTimes is text, so using it as a number needs parsing by the caller, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String SoundTimes;
    private String SignUpID;
    private String SexIcon;
    private String UserHeadPic;
    private String NickName;
    private String UserEmployIcon;
    private String UserEmployFrame;
    private String UserEmployFace;
    private String UserCharmVevIcon;
    private String UserTreasureLevIcon;
    private String UserVIPIcon;
    /**
     * The Reply group repeats the user display set one for one and keeps the same spellings, such
     * as CharmVev, so the two groups line up name for name.
     */
    private String ReplySexIcon;
    private String ReplyUserHeadPic;
    private String ReplyNickName;
    private String ReplyUserEmployIcon;
    private String ReplyUserEmployFrame;
    private String ReplyUserEmployFace;
    private String ReplyUserCharmVevIcon;
    private String ReplyUserTreasureLevIcon;
    private String ReplyUserVIPIcon;
    /**
     * PageView_RowNo is a String, so ordering records by it as text puts "10" before "9"; parse it
     * first if numeric order matters.
     */
    private String PageView_RowNo;

    public String getID() {
        return ID;
    }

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

    /**
     * Returns the stored long as is, with no unit conversion: the last value passed to the setter,
     * or 0.
     */
    public long getCollectDate() {
        return CollectDate;
    }

    public void setCollectDate(long collectDate) {
        CollectDate = collectDate;
    }

    public String getSoundTimes() {
        return SoundTimes;
    }

    public void setSoundTimes(String soundTimes) {
        SoundTimes = soundTimes;
    }

    public String getSignUpID() {
        return SignUpID;
    }

    public void setSignUpID(String signUpID) {
        SignUpID = signUpID;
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
     * Under JavaBeans naming this getter and its setter expose a property called PageView_RowNo;
     * renaming either changes the property name that reflection-based code sees.
     */
    public String getPageView_RowNo() {
        return PageView_RowNo;
    }

    public void setPageView_RowNo(String pageView_RowNo) {
        PageView_RowNo = pageView_RowNo;
    }
}
