/*
 * Holds one profile record as plain mutable fields, with a getter and setter pair for each and no
 * logic of its own. Every field starts at its Java default: the Strings are null, the two int
 * fields are 0 and user_sex is false until a setter runs. It implements Serializable and holds
 * only String, int and boolean fields, so a whole instance can pass through Java serialization as
 * it stands.
 */
package com.elderix.project.model.data;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field through the setters; nothing checks that any field was ever set.
 */
public class SeiyuuData implements Serializable{
    private int sound_lable_id;
    private String sound_pic;
    private String sound_gx_sing;
    private String sound_sy_sing;
    private String sound_vod_sing;
    private String create_sound;
    private String city_like;
    private String userloginid;
    private String online_exp;
    /**
     * A boolean has only two states, so a record whose sex was never set reads as false through
     * isUser_sex, the same as one set to false.
     */
    private boolean user_sex;
    private String lab_text;
    private String user_lab_text;
    private String userid;
    private String sound_audi;
    private String push_int;
    /**
     * The price fields, like user_age and push_int, are Strings with no parsing or range check
     * here; a caller that needs a number must parse them itself and handle text that is not
     * numeric.
     */
    private String price_sound_call;
    private String price_video_call;
    private String user_login_state;
    private String user_age;
    private String username;

    /**
     * These accessors come before the declaration of sound_len_mp3; Java lets a field be used
     * anywhere in the class body, so the order has no effect.
     */
    public int getSound_len_mp3() {
        return sound_len_mp3;
    }

    public void setSound_len_mp3(int sound_len_mp3) {
        this.sound_len_mp3 = sound_len_mp3;
    }

    /**
     * Defaults to 0, which cannot be told apart from a stored length of zero.
     */
    private int sound_len_mp3;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSound_lable_id() {
        return sound_lable_id;
    }

    public void setSound_lable_id(int sound_lable_id) {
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

    public String getCreate_sound() {
        return create_sound;
    }

    public void setCreate_sound(String create_sound) {
        this.create_sound = create_sound;
    }

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getOnline_exp() {
        return online_exp;
    }

    public void setOnline_exp(String online_exp) {
        this.online_exp = online_exp;
    }

    /**
     * Uses the is-prefix form that JavaBeans gives boolean properties, so there is no getUser_sex
     * method to call.
     */
    public boolean isUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public String getLab_text() {
        return lab_text;
    }

    public void setLab_text(String lab_text) {
        this.lab_text = lab_text;
    }

    public String getUser_lab_text() {
        return user_lab_text;
    }

    public void setUser_lab_text(String user_lab_text) {
        this.user_lab_text = user_lab_text;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSound_audi() {
        return sound_audi;
    }

    public void setSound_audi(String sound_audi) {
        this.sound_audi = sound_audi;
    }

    public String getPush_int() {
        return push_int;
    }

    public void setPush_int(String push_int) {
        this.push_int = push_int;
    }

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public String getPrice_video_call() {
        return price_video_call;
    }

    public void setPrice_video_call(String price_video_call) {
        this.price_video_call = price_video_call;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }
}
