/*
 * Holds one user found by search: nickname, avatar, ids, and several decoration and level image
 * fields. Every field is a String with a plain getter and setter, so each reads null until set,
 * and no value is checked or converted here. The user carries two separate identifiers, userid and
 * userloginid, which are stored independently.
 */
package com.elderix.cibao.bean.search;

public class SearchUser {


    /**
     * 名字
     */
    private String name_nike;
    /**
     * 用户头像地址
     */
    private String user_pic;
    /**
     * id
     */
    private String userid;
    /**
     * vip图标
     */
    private String user_employ_icon;
    /**
     * 头套
     */
    private String user_employ_face;
    /**
     * 头像框
     */
    private String user_employ_frame;
    /**
     * 财富等级图片地址
     */
    private String user_treasure_lev_addres;
    /**
     * 性别
     */
    private String user_sex_addres;
    /**
     * 魅力等级图标地址
     */
    private String user_charm_lev_addres;

    /**
     * Kept apart from userid; nothing here links one to the other or derives one from the other,
     * so each must be set on its own.
     */
    private String userloginid;

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUser_sex_addres() {

        return user_sex_addres;
    }

    /**
     * userid is held as a String, so an id with leading zeros keeps them.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {

        return userid;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getName_nike() {

        return name_nike;
    }

    public void setUser_employ_icon(String user_employ_icon) {
        this.user_employ_icon = user_employ_icon;
    }

    public String getUser_employ_icon() {

        return user_employ_icon;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getUser_employ_frame() {

        return user_employ_frame;
    }

    public void setUser_employ_face(String user_employ_face) {
        this.user_employ_face = user_employ_face;
    }

    public String getUser_employ_face() {

        return user_employ_face;
    }

    public void setUser_charm_lev_addres(String user_charm_lev_addres) {
        this.user_charm_lev_addres = user_charm_lev_addres;
    }

    public String getUser_charm_lev_addres() {

        return user_charm_lev_addres;
    }

    public void setUser_treasure_lev_addres(String user_treasure_lev_addres) {
        this.user_treasure_lev_addres = user_treasure_lev_addres;
    }

    public String getUser_treasure_lev_addres() {

        return user_treasure_lev_addres;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
