/*
 * Holds one person's data for a game start: id, name, picture, skill and order strings and a mic
 * seat index, each behind a plain getter and setter. Unlike PersonalCenterData it does not
 * implement Serializable.
 */
package com.elderix.project.model.data;

/**
 * 开始游戏 两个人的数据
 */
public class PlayGameData {
    /*用户id*/
    private String user_all_id;
    /*用户名*/
    private String username;
    /*用户头像*/
    private String user_pic;
    private String skill_base_id_exp;
    private String accpet_order_number;
    /*用户麦位上的位置*/
    private int micPosition;

    private String skill_id;
    /**
     * Price kept as text; callers parse it if they need a number.
     */
    private String skill_price;

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    /**
     * Returns 0 when never set, which is the same value as an explicit position 0.
     */
    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getSkill_base_id_exp() {
        return skill_base_id_exp;
    }

    public void setSkill_base_id_exp(String skill_base_id_exp) {
        this.skill_base_id_exp = skill_base_id_exp;
    }

    public String getAccpet_order_number() {
        return accpet_order_number;
    }

    public void setAccpet_order_number(String accpet_order_number) {
        this.accpet_order_number = accpet_order_number;
    }
}
