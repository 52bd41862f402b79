/*
 * Holds one reward order entry as plain mutable state: the poster's display fields, a parallel set
 * of Win-prefixed fields, gift, skill, sign-up and media fields, plus a view type. Every accessor
 * reads or writes its field directly with no checks, so null or empty strings pass through as
 * given. The class implements MultiItemEntity so getItemType can report its type to the adapter
 * library's multi-item lists, and Serializable so whole instances can go through Java
 * serialization.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Every field is a String, a long or an int, all of which Java serialization handles, so default
 * serialization covers the whole object; with no serialVersionUID declared, the runtime derives
 * one from the class shape, so adding, removing or retyping a field changes it and older
 * serialized forms will not read back.
 */
public class RewardOrderListData implements MultiItemEntity, Serializable {
    /**
     * Defaults to 21, one less than RewardDetailCommentData's 22, so items of the two classes
     * report different types unless setType changes one of them.
     */
    private int type = 21;
    /**
     * Numeric-looking values such as GoldNumber, GiftNumber, GiftMoney and the counters are all
     * kept as Strings; a caller that needs arithmetic parses them and must handle null, because
     * nothing here sets a default.
     */
    private String GoldNumber;
    private String UserID;
    private String Status;
    private String Picture;
    private String UserHeadPic;
    private String UserEmployFrame;
    private String SkillLevel;
    private String UserTreasureLevIcon;
    private String UserGoodNumber;
    private String IsSignUp;
    private String SexIcon;
    private String UserVIPIcon;
    private String OrderID;
    /**
     * Win-prefixed fields mirror the poster's display fields: WinUserHeadPic, WinNickName,
     * WinSexIcon and the Employ, CharmVev, TreasureLev and VIP fields each have a plain
     * counterpart, and WinUserID pairs with UserID.
     */
    private String WinUserEmployFrame;
    private String WinUserTreasureLevIcon;
    private String ContentText;
    private String WinUserEmployIcon;
    /**
     * SignUpNumber and TotalSignUpNumber are stored separately; no code here relates one to the
     * other.
     */
    private String SignUpNumber;
    private String TotalSignUpNumber;
    private String CommentsNumber;
    private String GiftIcon;
    /**
     * A single String despite the plural name; this class does no splitting of it.
     */
    private String SignUpUserHeadPics;
    private String WinUserVIPIcon;
    private String HintNickName;
    private String UserEmployIcon;
    /**
     * GiftID, GiftNumber, GiftName, GiftIcon, GiftMoney and TotalGiftMoney are independent;
     * TotalGiftMoney is stored as set, not computed from GiftMoney and GiftNumber.
     */
    private String GiftNumber;
    private String WinUserHeadPic;
    private String WinNickName;
    private String SignUpType;
    private String Video;
    private String SoundTimes;
    private String ID;
    private String UserCharmVevIcon;
    private String GiftMoney;
    private String PageView_RowNo;
    private String Sex;
    private String SkillID;
    private String WinUserEmployFace;
    private String WinSexIcon;
    /**
     * Named Sounds here, with SoundTimes beside it, while RewardDetailCommentData names its
     * counterpart Sound; the accessors follow each class's own field names.
     */
    private String Sounds;
    private String OrderTypeID;
    private String UserEmployFace;
    private String SkillName;
    /**
     * The only numeric field besides type: a long, so it starts at 0 rather than null, and a value
     * never set cannot be told apart from an explicit 0.
     */
    private long CollectDate;
    private String GiftID;
    private String TotalGiftMoney;
    private String WinUserID;
    private String GiftName;
    private String NickName;
    private String WinUserCharmVevIcon;

    public String getTotalSignUpNumber() {
        return TotalSignUpNumber;
    }

    public void setTotalSignUpNumber(String totalSignUpNumber) {
        TotalSignUpNumber = totalSignUpNumber;
    }

    public String getHintNickName() {
        return HintNickName;
    }

    public void setHintNickName(String hintNickName) {
        HintNickName = hintNickName;
    }

    public String getSignUpUserHeadPics() {
        return SignUpUserHeadPics;
    }

    public void setSignUpUserHeadPics(String signUpUserHeadPics) {
        SignUpUserHeadPics = signUpUserHeadPics;
    }

    public String getSoundTimes() {
        return SoundTimes;
    }

    public void setSoundTimes(String soundTimes) {
        SoundTimes = soundTimes;
    }

    public String getCommentsNumber() {
        return CommentsNumber;
    }

    public void setCommentsNumber(String commentsNumber) {
        CommentsNumber = commentsNumber;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int with no check; getType and getItemType both return the new value from then
     * on, so setType(3) makes the item report 3 instead of 21.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        IsSignUp = isSignUp;
    }

    public String getUserVIPIcon() {
        return UserVIPIcon;
    }

    public void setUserVIPIcon(String userVIPIcon) {
        UserVIPIcon = userVIPIcon;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so this.ID is needed; the other setters assign
     * without this because their capitalised fields differ from the lowercase parameters.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderTypeID() {
        return OrderTypeID;
    }

    public void setOrderTypeID(String orderTypeID) {
        OrderTypeID = orderTypeID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getSkillID() {
        return SkillID;
    }

    public void setSkillID(String skillID) {
        SkillID = skillID;
    }

    public String getSkillLevel() {
        return SkillLevel;
    }

    public void setSkillLevel(String skillLevel) {
        SkillLevel = skillLevel;
    }

    public String getGoldNumber() {
        return GoldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        GoldNumber = goldNumber;
    }

    public String getGiftID() {
        return GiftID;
    }

    public void setGiftID(String giftID) {
        GiftID = giftID;
    }

    public String getGiftNumber() {
        return GiftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        GiftNumber = giftNumber;
    }

    public String getSignUpType() {
        return SignUpType;
    }

    public void setSignUpType(String signUpType) {
        SignUpType = signUpType;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String contentText) {
        ContentText = contentText;
    }

    /**
     * Video, Picture and Sounds are separate media strings; nothing here requires any of them to
     * be set.
     */
    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getSounds() {
        return Sounds;
    }

    public void setSounds(String sounds) {
        Sounds = sounds;
    }

    public String getWinUserID() {
        return WinUserID;
    }

    public void setWinUserID(String winUserID) {
        WinUserID = winUserID;
    }

    public String getSignUpNumber() {
        return SignUpNumber;
    }

    public void setSignUpNumber(String signUpNumber) {
        SignUpNumber = signUpNumber;
    }

    /**
     * Status is a free-form String; this class defines no allowed values for it.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns 0 for an object whose collect date was never set.
     */
    public long getCollectDate() {
        return CollectDate;
    }

    /**
     * Takes a long, while RewardDetailCommentData's setCollectDate takes a String, so values move
     * between the two only through an explicit conversion.
     */
    public void setCollectDate(long collectDate) {
        CollectDate = collectDate;
    }

    public String getUserGoodNumber() {
        return UserGoodNumber;
    }

    public void setUserGoodNumber(String userGoodNumber) {
        UserGoodNumber = userGoodNumber;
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

    public String getGiftIcon() {
        return GiftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        GiftIcon = giftIcon;
    }

    public String getGiftMoney() {
        return GiftMoney;
    }

    public void setGiftMoney(String giftMoney) {
        GiftMoney = giftMoney;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getSkillName() {
        return SkillName;
    }

    public void setSkillName(String skillName) {
        SkillName = skillName;
    }

    /**
     * Gives the mutable type field to the multi-item adapter, the same value getType returns.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getPageView_RowNo() {
        return PageView_RowNo;
    }

    public void setPageView_RowNo(String pageView_RowNo) {
        PageView_RowNo = pageView_RowNo;
    }

    public String getTotalGiftMoney() {
        return TotalGiftMoney;
    }

    public void setTotalGiftMoney(String totalGiftMoney) {
        TotalGiftMoney = totalGiftMoney;
    }

    /**
     * From here on the accessors cover only the Win-prefixed fields, each a direct read or write
     * of its field.
     */
    public String getWinSexIcon() {
        return WinSexIcon;
    }

    public void setWinSexIcon(String winSexIcon) {
        WinSexIcon = winSexIcon;
    }

    public String getWinUserHeadPic() {
        return WinUserHeadPic;
    }

    public void setWinUserHeadPic(String winUserHeadPic) {
        WinUserHeadPic = winUserHeadPic;
    }

    public String getWinNickName() {
        return WinNickName;
    }

    public void setWinNickName(String winNickName) {
        WinNickName = winNickName;
    }

    public String getWinUserEmployIcon() {
        return WinUserEmployIcon;
    }

    public void setWinUserEmployIcon(String winUserEmployIcon) {
        WinUserEmployIcon = winUserEmployIcon;
    }

    public String getWinUserEmployFrame() {
        return WinUserEmployFrame;
    }

    public void setWinUserEmployFrame(String winUserEmployFrame) {
        WinUserEmployFrame = winUserEmployFrame;
    }

    public String getWinUserEmployFace() {
        return WinUserEmployFace;
    }

    public void setWinUserEmployFace(String winUserEmployFace) {
        WinUserEmployFace = winUserEmployFace;
    }

    public String getWinUserCharmVevIcon() {
        return WinUserCharmVevIcon;
    }

    public void setWinUserCharmVevIcon(String winUserCharmVevIcon) {
        WinUserCharmVevIcon = winUserCharmVevIcon;
    }

    public String getWinUserTreasureLevIcon() {
        return WinUserTreasureLevIcon;
    }

    public void setWinUserTreasureLevIcon(String winUserTreasureLevIcon) {
        WinUserTreasureLevIcon = winUserTreasureLevIcon;
    }

    public String getWinUserVIPIcon() {
        return WinUserVIPIcon;
    }

    public void setWinUserVIPIcon(String winUserVIPIcon) {
        WinUserVIPIcon = winUserVIPIcon;
    }
}
