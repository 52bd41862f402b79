/*
 * Holds one room record as a plain mutable holder: a flat set of private fields, each read and
 * written only through its own getter and setter, with no validation, defaults or derived values.
 * Every field is a String except root_time, which is a long. Implementing MultiItemEntity lets a
 * multi-type list adapter ask each instance for its view type. Serializable lets the whole object
 * go through Java serialization, which works because every field is a String or a primitive.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Setters change state in place with no synchronization, so an instance shared between threads
 * needs outside coordination. No setter touches more than its own field.
 */
public class RoomListResponse implements MultiItemEntity, Serializable {

    /**
     * Every String field stays null until its setter assigns it, so any getter here may return
     * null and callers must check before using the value.
     */
    private String room_type_sub;
    private String room_time_long;
    private String room_id;
    private String room_sdk_id;
    private String room_name;
    /**
     * Type-like and count-like values such as room_type and room_number_pop are kept as text. Any
     * comparison or arithmetic needs the caller to parse them and to handle null or non-numeric
     * strings.
     */
    private String room_type;
    private String room_number_pop;
    private String root_service_number_id;
    private String room_notice;
    /**
     * The only primitive field, so it starts at 0 rather than null, and an unset value cannot be
     * told apart from a stored zero.
     */
    private long root_time;
    private String room_compere;
    private String room_now_state;
    private String room_pic;
    private String room_bg_pic;
    /**
     * Stored and returned exactly as given and included when the object is serialized.
     */
    private String room_passwrod;
    private String service_id;
    /**
     * service_ip and service_prot are separate strings with no format check here, so code that
     * combines them must validate both.
     */
    private String service_ip;
    private String service_prot;
    private String push_index;
    /**
     * The getter and setter for this field sit near the end of the class. Method order has no
     * effect on behaviour.
     */
    private String userloginid;
    private String create_room;

    /**
     * The send_ fields below are independent of the room fields and of each other. Setting any of
     * them leaves the room values unchanged.
     */
    private String send_name_nike;
    private String send_user_charm;
    private String send_user_treasure;
    private String send_user_vip_pic_addres;
    /**
     * A String, unlike the int name_color in ServiceSkill, so code that handles both types cannot
     * share one color parser without conversion.
     */
    private String send_name_color;

    private String send_user_pic;
    private String send_user_sex_addres;
    private String send_user_employ_icon;
    private String send_user_employ_frame;

    private String send_user_charm_lev_addres;
    private String send_user_treasure_lev_addres;


    public String getRoom_type_sub() {
        return room_type_sub;
    }

    public void setRoom_type_sub(String room_type_sub) {
        this.room_type_sub = room_type_sub;
    }

    /**
     * The getter and setter for room_time_long are not next to each other; both read and write the
     * same single field.
     */
    public String getRoom_time_long() {
        return room_time_long;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_time_long(String room_time_long) {
        this.room_time_long = room_time_long;
    }

    public String getRoom_sdk_id() {
        return room_sdk_id;
    }

    public void setRoom_sdk_id(String room_sdk_id) {
        this.room_sdk_id = room_sdk_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_number_pop() {
        return room_number_pop;
    }

    public void setRoom_number_pop(String room_number_pop) {
        this.room_number_pop = room_number_pop;
    }

    public String getRoot_service_number_id() {
        return root_service_number_id;
    }

    public void setRoot_service_number_id(String root_service_number_id) {
        this.root_service_number_id = root_service_number_id;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    /**
     * Returns 0 when setRoot_time was never called.
     */
    public long getRoot_time() {
        return root_time;
    }

    public void setRoot_time(long root_time) {
        this.root_time = root_time;
    }

    public String getRoom_compere() {
        return room_compere;
    }

    public void setRoom_compere(String room_compere) {
        this.room_compere = room_compere;
    }

    public String getRoom_now_state() {
        return room_now_state;
    }

    public void setRoom_now_state(String room_now_state) {
        this.room_now_state = room_now_state;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(String room_pic) {
        this.room_pic = room_pic;
    }

    public String getRoom_bg_pic() {
        return room_bg_pic;
    }

    public void setRoom_bg_pic(String room_bg_pic) {
        this.room_bg_pic = room_bg_pic;
    }

    public String getRoom_passwrod() {
        return room_passwrod;
    }

    public void setRoom_passwrod(String room_passwrod) {
        this.room_passwrod = room_passwrod;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_ip() {
        return service_ip;
    }

    public void setService_ip(String service_ip) {
        this.service_ip = service_ip;
    }

    public String getService_prot() {
        return service_prot;
    }

    public void setService_prot(String service_prot) {
        this.service_prot = service_prot;
    }

    public String getPush_index() {
        return push_index;
    }

    public void setPush_index(String push_index) {
        this.push_index = push_index;
    }

    public String getCreate_room() {
        return create_room;
    }

    public void setCreate_room(String create_room) {
        this.create_room = create_room;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_charm() {
        return send_user_charm;
    }

    public void setSend_user_charm(String send_user_charm) {
        this.send_user_charm = send_user_charm;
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

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    /**
     * Always returns the constant 3, whatever the field values are, so every room lands in the
     * same view type. The adapter must register a layout for 3. ServiceSkill returns 27, so an
     * adapter holding both gives them different view types. Changing this constant changes which
     * layout rooms use.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
