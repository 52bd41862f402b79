/*
 * Serializable data holder for one entry: its id, type codes, body text and creation time, plus a
 * user's name, pictures, level images, anonymity flag, sex flag and age. Every field has a plain
 * getter and setter; nothing is parsed, validated or derived.
 */
package com.elderix.project.model.data;

import java.io.Serializable;

/**
 * Java derives the serialVersionUID from the class shape, so adding, removing or retyping a field
 * changes it, and previously serialized copies no longer deserialize.
 */
public class DriftingBottleData implements Serializable {

    /**
     * id and userid are strings, so compare them with equals, not ==.
     */
    private String id;
    /**
     * re_reback_int and type_int are held as text despite the _int suffix. "2" and "02" are
     * different strings, so parse them before comparing numerically.
     */
    private String re_reback_int;
    private String userid;
    private String type_send_reback;
    private String type_int;
    private String body_exp;
    /**
     * create_time is kept as text; no date parsing happens here.
     */
    private String create_time;
    private String username;
    /**
     * Defaults to false. Nothing here hides username or user_pic when it is true, so display code
     * must check this flag itself.
     */
    private boolean user_message_anonymity;
    private String user_pic;
    private String user_vip_pic_addres;
    /**
     * name_color is stored as given; converting it to a colour is left to the caller.
     */
    private String name_color;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * user_sex is a boolean, so only two states exist, and an unset value reads as false, the same
     * as an explicit false.
     */
    private boolean user_sex;
    /**
     * user_age is text and null when never set; parse it before numeric use.
     */
    private String user_age;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRe_reback_int() {
        return re_reback_int;
    }

    public void setRe_reback_int(String re_reback_int) {
        this.re_reback_int = re_reback_int;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType_send_reback() {
        return type_send_reback;
    }

    public void setType_send_reback(String type_send_reback) {
        this.type_send_reback = type_send_reback;
    }

    public String getType_int() {
        return type_int;
    }

    public void setType_int(String type_int) {
        this.type_int = type_int;
    }

    public String getBody_exp() {
        return body_exp;
    }

    public void setBody_exp(String body_exp) {
        this.body_exp = body_exp;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isUser_message_anonymity() {
        return user_message_anonymity;
    }

    public void setUser_message_anonymity(boolean user_message_anonymity) {
        this.user_message_anonymity = user_message_anonymity;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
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

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public void setUser_charm_lev_addres(String user_charm_lev_addres) {
        this.user_charm_lev_addres = user_charm_lev_addres;
    }

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    public void setUser_treasure_lev_addres(String user_treasure_lev_addres) {
        this.user_treasure_lev_addres = user_treasure_lev_addres;
    }

    public boolean isUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }
}
