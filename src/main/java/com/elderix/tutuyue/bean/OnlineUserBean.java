/*
 * Holds one user's record as thirteen String fields plus one boolean flag, each exposed through a
 * getter and setter that store and return the value unchanged. Nothing is parsed, validated or
 * derived, so the Strings start as null and the flag as false until set.
 */
package com.elderix.tutuyue.bean;

public class OnlineUserBean {
    private String userid;
    private String usernmae;
    private String userloginid;
    private String user_pic;
    private String user_sex;
    private String user_vip;
    private String user_employ_icon;
    private String user_employ_frame;
    /**
     * Paired value and level fields are independent Strings. Setting user_charm does not update
     * user_charm_lev, and the same holds for user_treasure and its level.
     */
    private String user_charm;
    private String user_charm_lev;
    private String user_treasure;
    private String user_treasure_lev;
    /**
     * Age is text here, so callers that compare ages must parse it and handle null.
     */
    private String userage;
    /**
     * setShowBaomic writes this flag and isShowBaomic reads it, so the accessor names drop the
     * field's is prefix on the setter side.
     */
    private boolean isShowBaomic;

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
    }

    public String getUser_employ_icon() {
        return user_employ_icon;
    }

    public void setUser_employ_icon(String user_employ_icon) {
        this.user_employ_icon = user_employ_icon;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getUser_charm() {
        return user_charm;
    }

    public void setUser_charm(String user_charm) {
        this.user_charm = user_charm;
    }

    public String getUser_charm_lev() {
        return user_charm_lev;
    }

    public void setUser_charm_lev(String user_charm_lev) {
        this.user_charm_lev = user_charm_lev;
    }

    public String getUser_treasure() {
        return user_treasure;
    }

    public void setUser_treasure(String user_treasure) {
        this.user_treasure = user_treasure;
    }

    public String getUser_treasure_lev() {
        return user_treasure_lev;
    }

    public void setUser_treasure_lev(String user_treasure_lev) {
        this.user_treasure_lev = user_treasure_lev;
    }

    public String getUserage() {
        return userage;
    }

    public void setUserage(String userage) {
        this.userage = userage;
    }

    public boolean isShowBaomic() {
        return isShowBaomic;
    }

    public void setShowBaomic(boolean showBaomic) {
        isShowBaomic = showBaomic;
    }
}
