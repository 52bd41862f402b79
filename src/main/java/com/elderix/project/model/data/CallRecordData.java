/*
 * Data holder for one call record that is also a multi-type list item and can be serialized whole,
 * for example into a Bundle. It stores identifiers, start, stop and total times, price and
 * settlement text, status flags, and two mirrored sets of profile fields for the two users
 * involved. Nothing is computed: every getter returns the stored field and every setter overwrites
 * it, so keeping related fields consistent is up to whoever fills the object. getItemType ignores
 * all fields and returns 13.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 通话记录
 */
public class CallRecordData implements MultiItemEntity, Serializable {

    /**
     * Java derives the serialVersionUID from the class shape, so adding, removing or retyping a
     * field changes it, and copies serialized before the change fail to deserialize. Identifiers
     * here are strings, so compare them with equals.
     */
    private String call_one_id;
    private String userid_see;
    private String see_userid;
    /**
     * call_time_start, call_time_stop and call_time are independent longs. call_time is not
     * derived from the other two, so calling a setter on one leaves the others unchanged.
     */
    private long call_time_start;
    private long call_time_stop;
    private long call_time;
    /**
     * Price and money values, here and in money_settlement and user_get_momey, are strings. Totals
     * need parsing, and the caller must handle a null or non-numeric value.
     */
    private String call_pric;
    private String pric_number;
    /**
     * call_state, call_state_load and grate_bit default to false, so an unset flag reads the same
     * as an explicit false.
     */
    private boolean call_state;
    private boolean call_state_load;
    private String money_settlement;
    private boolean grate_bit;
    /**
     * user_pic and online_exp carry no prefix; send_user_pic and send_online_exp are their send_
     * counterparts.
     */
    private String user_pic;
    /**
     * Each accpet_ field has a send_ counterpart further down: sex, employ icon and frame, charm
     * and treasure level, vip picture, nickname and service state. Spellings must stay as written
     * for any name-based mapping.
     */
    private String accpet_user_sex_addres;
    private String accpet_user_employ_icon;
    private String accpet_user_employ_frame;
    private String accpet_user_charm_lev_addres;
    private String accpet_user_treasure_lev_addres;
    /**
     * Spelled accept_, unlike the accpet_ fields around it; its getter isAccept_user_service_state
     * follows this spelling.
     */
    private boolean accept_user_service_state;
    private String accpet_name_nike;
    private String accpet_user_vip_pic_addres;
    private String online_exp;
    /**
     * user_login_state is an int code with no range check here; when unset it reads 0.
     */
    private int user_login_state;
    /**
     * createtime_number and createtime are kept separately and never synchronized, so updating one
     * leaves the other unchanged.
     */
    private long createtime_number;
    private String createtime;

    private boolean send_user_service_state;
    private String send_name_nike;
    private String send_user_vip_pic_addres;
    private String send_user_pic;
    private String send_user_sex_addres;
    private String send_user_employ_icon;
    private String send_user_employ_frame;
    private String send_user_charm_lev_addres;
    private String send_user_treasure_lev_addres;

    private String send_online_exp;
    private String user_get_momey;

    /**
     * type is independent of getItemType: changing it does not change the layout the adapter
     * picks.
     */
    private int type;

    /**
     * sound_call_time is an int where call_time is a long, so it holds at most 2,147,483,647 and
     * overflows to a negative value if a caller adds past that.
     */
    private int sound_call_time;

    /**
     * sound_call_time_stop is a long like call_time_stop but is not linked to it or to
     * sound_call_time.
     */
    private long sound_call_time_stop;

    public long getSound_call_time_stop() {
        return sound_call_time_stop;
    }

    public void setSound_call_time_stop(long sound_call_time_stop) {
        this.sound_call_time_stop = sound_call_time_stop;
    }

    public int getSound_call_time() {
        return sound_call_time;
    }

    public void setSound_call_time(int sound_call_time) {
        this.sound_call_time = sound_call_time;
    }

    public String getUser_get_momey() {
        return user_get_momey;
    }

    public void setUser_get_momey(String user_get_momey) {
        this.user_get_momey = user_get_momey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCall_one_id() {
        return call_one_id;
    }

    public void setCall_one_id(String call_one_id) {
        this.call_one_id = call_one_id;
    }

    public String getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(String userid_see) {
        this.userid_see = userid_see;
    }

    public String getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(String see_userid) {
        this.see_userid = see_userid;
    }

    public long getCall_time_start() {
        return call_time_start;
    }

    public void setCall_time_start(long call_time_start) {
        this.call_time_start = call_time_start;
    }

    public long getCall_time_stop() {
        return call_time_stop;
    }

    public void setCall_time_stop(long call_time_stop) {
        this.call_time_stop = call_time_stop;
    }

    /**
     * Returns the stored value as is; no unit conversion happens here.
     */
    public long getCall_time() {
        return call_time;
    }

    public void setCall_time(long call_time) {
        this.call_time = call_time;
    }

    public String getCall_pric() {
        return call_pric;
    }

    public void setCall_pric(String call_pric) {
        this.call_pric = call_pric;
    }

    public String getPric_number() {
        return pric_number;
    }

    public void setPric_number(String pric_number) {
        this.pric_number = pric_number;
    }

    /**
     * Boolean properties use is-prefixed getters in JavaBean form, so call_state is read through
     * isCall_state.
     */
    public boolean isCall_state() {
        return call_state;
    }

    public void setCall_state(boolean call_state) {
        this.call_state = call_state;
    }

    public boolean isCall_state_load() {
        return call_state_load;
    }

    public void setCall_state_load(boolean call_state_load) {
        this.call_state_load = call_state_load;
    }

    public String getMoney_settlement() {
        return money_settlement;
    }

    public void setMoney_settlement(String money_settlement) {
        this.money_settlement = money_settlement;
    }

    public boolean isGrate_bit() {
        return grate_bit;
    }

    public void setGrate_bit(boolean grate_bit) {
        this.grate_bit = grate_bit;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getAccpet_user_sex_addres() {
        return accpet_user_sex_addres;
    }

    public void setAccpet_user_sex_addres(String accpet_user_sex_addres) {
        this.accpet_user_sex_addres = accpet_user_sex_addres;
    }

    public String getAccpet_user_employ_icon() {
        return accpet_user_employ_icon;
    }

    public void setAccpet_user_employ_icon(String accpet_user_employ_icon) {
        this.accpet_user_employ_icon = accpet_user_employ_icon;
    }

    public String getAccpet_user_employ_frame() {
        return accpet_user_employ_frame;
    }

    public void setAccpet_user_employ_frame(String accpet_user_employ_frame) {
        this.accpet_user_employ_frame = accpet_user_employ_frame;
    }

    public String getAccpet_user_charm_lev_addres() {
        return accpet_user_charm_lev_addres;
    }

    public void setAccpet_user_charm_lev_addres(String accpet_user_charm_lev_addres) {
        this.accpet_user_charm_lev_addres = accpet_user_charm_lev_addres;
    }

    public String getAccpet_user_treasure_lev_addres() {
        return accpet_user_treasure_lev_addres;
    }

    public void setAccpet_user_treasure_lev_addres(String accpet_user_treasure_lev_addres) {
        this.accpet_user_treasure_lev_addres = accpet_user_treasure_lev_addres;
    }

    public boolean isAccept_user_service_state() {
        return accept_user_service_state;
    }

    public void setAccept_user_service_state(boolean accept_user_service_state) {
        this.accept_user_service_state = accept_user_service_state;
    }

    public String getAccpet_name_nike() {
        return accpet_name_nike;
    }

    public void setAccpet_name_nike(String accpet_name_nike) {
        this.accpet_name_nike = accpet_name_nike;
    }

    public String getAccpet_user_vip_pic_addres() {
        return accpet_user_vip_pic_addres;
    }

    public void setAccpet_user_vip_pic_addres(String accpet_user_vip_pic_addres) {
        this.accpet_user_vip_pic_addres = accpet_user_vip_pic_addres;
    }

    public String getOnline_exp() {
        return online_exp;
    }

    public void setOnline_exp(String online_exp) {
        this.online_exp = online_exp;
    }

    public int getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(int user_login_state) {
        this.user_login_state = user_login_state;
    }

    public long getCreatetime_number() {
        return createtime_number;
    }

    public void setCreatetime_number(long createtime_number) {
        this.createtime_number = createtime_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isSend_user_service_state() {
        return send_user_service_state;
    }

    public void setSend_user_service_state(boolean send_user_service_state) {
        this.send_user_service_state = send_user_service_state;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_vip_pic_addres() {
        return send_user_vip_pic_addres;
    }

    public void setSend_user_vip_pic_addres(String send_user_vip_pic_addres) {
        this.send_user_vip_pic_addres = send_user_vip_pic_addres;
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

    public String getSend_online_exp() {
        return send_online_exp;
    }

    public void setSend_online_exp(String send_online_exp) {
        this.send_online_exp = send_online_exp;
    }

    /**
     * The constant 13 must stay distinct from other list items' types, such as 6 in BannerData and
     * 11 in CharmData, or the adapter would give different items the same layout.
     */
    @Override
    public int getItemType() {
        return 13;
    }
}
