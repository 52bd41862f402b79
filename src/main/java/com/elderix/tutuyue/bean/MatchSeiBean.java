/*
 * Holds one user record as twelve String properties, each read and written through a plain getter
 * and setter pair with no checks, conversion or derived state. A new object has every field null,
 * and fields change only through the setters, so a caller cannot tell an unset field from one set
 * to null.
 */
package com.elderix.tutuyue.bean;

public class MatchSeiBean {
    private String userid;
    private String username;
    /**
     * Typed String despite its name, so no true/false conversion happens here, and nothing in this
     * class keeps it consistent with sex_string.
     */
    private String sex_bool;
    private String sex_string;
    /**
     * Age is stored as text, so any arithmetic or ordering on it needs parsing by the caller, and
     * Integer.parseInt would throw on null or non-digit text.
     */
    private String user_age;
    private String userloginid;
    /**
     * The five sound_ fields are independent Strings; setting one never clears or updates another.
     */
    private String sound_lable_id;
    private String sound_pic;
    private String sound_gx_sing;
    private String sound_sy_sing;
    private String sound_vod_sing;
    private String like_city;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex_bool() {
        return sex_bool;
    }

    public void setSex_bool(String sex_bool) {
        this.sex_bool = sex_bool;
    }

    public String getSex_string() {
        return sex_string;
    }

    public void setSex_string(String sex_string) {
        this.sex_string = sex_string;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getSound_lable_id() {
        return sound_lable_id;
    }

    public void setSound_lable_id(String sound_lable_id) {
        this.sound_lable_id = sound_lable_id;
    }

    public String getSound_pic() {
        return sound_pic;
    }

    public void setSound_pic(String sound_pic) {
        this.sound_pic = sound_pic;
    }

    public String getSound_gx_sing() {
        return sound_gx_sing;
    }

    public void setSound_gx_sing(String sound_gx_sing) {
        this.sound_gx_sing = sound_gx_sing;
    }

    public String getSound_sy_sing() {
        return sound_sy_sing;
    }

    public void setSound_sy_sing(String sound_sy_sing) {
        this.sound_sy_sing = sound_sy_sing;
    }

    public String getSound_vod_sing() {
        return sound_vod_sing;
    }

    public void setSound_vod_sing(String sound_vod_sing) {
        this.sound_vod_sing = sound_vod_sing;
    }

    public String getLike_city() {
        return like_city;
    }

    public void setLike_city(String like_city) {
        this.like_city = like_city;
    }
}
