/*
 * Ranking row that also serves as a multi-type adapter item. It holds a user id, amount and rank,
 * plus the sending user's nickname, colour, pictures and level images, all as strings with plain
 * getters and setters. getItemType always returns 11, independent of the type field.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 魅力榜
 */
public class CharmData implements MultiItemEntity {

    private String userid;
    /**
     * moneyall is text, so sorting by it directly compares characters and "100" sorts before "99".
     * Parse it first when ordering by amount.
     */
    private String moneyall;
    private String send_name_nike;
    private String send_user_vip_pic_addres;
    /**
     * send_name_color is stored as given; turning it into a colour value is left to the display
     * code.
     */
    private String send_name_color;
    private String send_user_treasure_lev_addres;
    private String send_user_pic;
    private String send_user_charm_lev_addres;
    private String send_user_sex_addres;
    private String send_user_employ_icon;
    private String send_user_employ_frame;
    /**
     * send_user_treasure is a separate value from send_user_treasure_lev_addres; neither is
     * derived from the other.
     */
    private String send_user_treasure;
    /**
     * rankid is a string too, so "10" compares before "9"; parse it before sorting by rank.
     */
    private String rankid;

    /**
     * type starts at 1, so an object whose type was never set still reads 1 rather than 0;
     * getItemType does not read it.
     */
    private int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRankid() {
        return rankid;
    }

    public void setRankid(String rankid) {
        this.rankid = rankid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_treasure() {
        return send_user_treasure;
    }

    public void setSend_user_treasure(String send_user_treasure) {
        this.send_user_treasure = send_user_treasure;
    }

    public String getSend_user_vip_pic_addres() {
        return send_user_vip_pic_addres;
    }

    public void setSend_user_vip_pic_addres(String send_user_vip_pic_addres) {
        this.send_user_vip_pic_addres = send_user_vip_pic_addres;
    }

    public String getSend_name_color() {
        return send_name_color;
    }

    public void setSend_name_color(String send_name_color) {
        this.send_name_color = send_name_color;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_user_sex_addres() {
        return send_user_sex_addres;
    }

    public void setSend_user_sex_addres(String send_user_sex_addres) {
        this.send_user_sex_addres = send_user_sex_addres;
    }

    public String getSend_user_employ_icon() {
        return send_user_employ_icon;
    }

    public void setSend_user_employ_icon(String send_user_employ_icon) {
        this.send_user_employ_icon = send_user_employ_icon;
    }

    public String getSend_user_employ_frame() {
        return send_user_employ_frame;
    }

    public void setSend_user_employ_frame(String send_user_employ_frame) {
        this.send_user_employ_frame = send_user_employ_frame;
    }

    public String getSend_user_charm_lev_addres() {
        return send_user_charm_lev_addres;
    }

    public void setSend_user_charm_lev_addres(String send_user_charm_lev_addres) {
        this.send_user_charm_lev_addres = send_user_charm_lev_addres;
    }

    public String getSend_user_treasure_lev_addres() {
        return send_user_treasure_lev_addres;
    }

    public void setSend_user_treasure_lev_addres(String send_user_treasure_lev_addres) {
        this.send_user_treasure_lev_addres = send_user_treasure_lev_addres;
    }


    /**
     * Constant 11 is what a multi-type adapter keys this row's layout on. It must not equal
     * another item's type, such as the 6 or 13 used elsewhere here.
     */
    @Override
    public int getItemType() {
        return 11;
    }
}
