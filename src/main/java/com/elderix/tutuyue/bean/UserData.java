/*
 * Holds one user's profile as a flat set of fields: ids, name and picture, level numbers and their
 * matching address strings, counters such as fans and attention kept as strings, several on/off
 * flags, a service charge, a creation time and a list of DetailAdress entries. It is filled either
 * by the 41-argument constructor, whose parameters follow field order exactly, or by the
 * no-argument constructor followed by setters. Getters return the stored values unchanged, and the
 * class does no validation, conversion or copying of its own.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class UserData {
    /**
     * A boxed Long, so it can be null; code that unboxes it into a long must check for null first.
     */
    private Long id;
    private String user_pic;
    private String name_nike;
    private String userid;
    private String userloginid;
    /**
     * A plain int code; the class gives it no meaning, and it is 0 when unset.
     */
    private int audi_Authentication;
    private String user_mobile_phone;
    /**
     * A primitive boolean, so an unset value reads as false; its getter uses the get prefix like
     * the other accessors rather than is.
     */
    private boolean user_sex;
    private int audi_bank;
    private String sound_audi;
    /**
     * Stored by reference. The list handed to the constructor or to setUser_detail is the same
     * object getUser_detail returns, so an edit through any holder shows everywhere; the field is
     * null until set.
     */
    private List<DetailAdress> user_detail;
    private String user_Signature;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String user_vip_pic_addres;
    /**
     * Kept as a String, so no numeric range or format check applies to it here.
     */
    private String price_sound_call;
    private String user_Sig_sound;
    private String user_announcer;
    private String user_birthday;
    private String user_sex_addres;
    /**
     * Counts such as fans, and attention just below, are Strings, so any arithmetic needs parsing
     * at the call site, where null or non-numeric text must be handled.
     */
    private String fans;
    /**
     * The two level numbers are ints, while the matching level address fields are Strings. The
     * class stores them independently, so nothing keeps a number and its address in step.
     */
    private int user_charm_lev_number;
    private int user_treasure_lev_number;
    private String attention;
    private String brow;
    private String city_like;
    private String comebrow;
    private boolean shiming_skill;
    private String user_Sig_void;
    private String user_charm;
    private String user_city;
    /**
     * A long that defaults to 0 when unset; the class attaches no unit or epoch to it.
     */
    private long user_createtime;
    private String user_interest;
    private String user_job;
    /**
     * This flag and the two other state flags below are primitives, so each reads false until set.
     */
    private boolean user_order_state;
    private boolean user_push_bit;
    /**
     * A double, so amounts that are not exact binary fractions, such as 0.1, carry rounding error
     * when summed directly.
     */
    private double user_service_charge;
    private boolean user_service_state;
    private String user_treasure;
    private String user_true_name;

    /**
     * Takes 41 positional parameters in field order. Many neighbours share a type, such as runs of
     * Strings or the booleans user_order_state, user_push_bit and user_service_state, so swapped
     * arguments compile and silently land in the wrong field. The list argument is stored as
     * given, not copied.
     */
    public UserData(Long id, String user_pic, String name_nike, String userid, String userloginid, int audi_Authentication, String user_mobile_phone, boolean user_sex, int audi_bank, String sound_audi, List<DetailAdress> user_detail, String user_Signature, String user_employ_frame, String user_charm_lev_addres, String user_treasure_lev_addres, String user_vip_pic_addres, String price_sound_call, String user_Sig_sound, String user_announcer, String user_birthday, String user_sex_addres, String fans, int user_charm_lev_number, int user_treasure_lev_number, String attention, String brow, String city_like, String comebrow, boolean shiming_skill, String user_Sig_void, String user_charm, String user_city, long user_createtime, String user_interest, String user_job, boolean user_order_state, boolean user_push_bit, double user_service_charge, boolean user_service_state, String user_treasure, String user_true_name) {
        this.id = id;
        this.user_pic = user_pic;
        this.name_nike = name_nike;
        this.userid = userid;
        this.userloginid = userloginid;
        this.audi_Authentication = audi_Authentication;
        this.user_mobile_phone = user_mobile_phone;
        this.user_sex = user_sex;
        this.audi_bank = audi_bank;
        this.sound_audi = sound_audi;
        this.user_detail = user_detail;
        this.user_Signature = user_Signature;
        this.user_employ_frame = user_employ_frame;
        this.user_charm_lev_addres = user_charm_lev_addres;
        this.user_treasure_lev_addres = user_treasure_lev_addres;
        this.user_vip_pic_addres = user_vip_pic_addres;
        this.price_sound_call = price_sound_call;
        this.user_Sig_sound = user_Sig_sound;
        this.user_announcer = user_announcer;
        this.user_birthday = user_birthday;
        this.user_sex_addres = user_sex_addres;
        this.fans = fans;
        this.user_charm_lev_number = user_charm_lev_number;
        this.user_treasure_lev_number = user_treasure_lev_number;
        this.attention = attention;
        this.brow = brow;
        this.city_like = city_like;
        this.comebrow = comebrow;
        this.shiming_skill = shiming_skill;
        this.user_Sig_void = user_Sig_void;
        this.user_charm = user_charm;
        this.user_city = user_city;
        this.user_createtime = user_createtime;
        this.user_interest = user_interest;
        this.user_job = user_job;
        this.user_order_state = user_order_state;
        this.user_push_bit = user_push_bit;
        this.user_service_charge = user_service_charge;
        this.user_service_state = user_service_state;
        this.user_treasure = user_treasure;
        this.user_true_name = user_true_name;
    }

    /**
     * Leaves every reference null, every number 0 and every flag false, so reads before the
     * setters run return those defaults.
     */
    public UserData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public int getAudi_Authentication() {
        return audi_Authentication;
    }

    public void setAudi_Authentication(int audi_Authentication) {
        this.audi_Authentication = audi_Authentication;
    }

    public String getUser_mobile_phone() {
        return user_mobile_phone;
    }

    public void setUser_mobile_phone(String user_mobile_phone) {
        this.user_mobile_phone = user_mobile_phone;
    }

    public boolean getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public int getAudi_bank() {
        return audi_bank;
    }

    public void setAudi_bank(int audi_bank) {
        this.audi_bank = audi_bank;
    }

    public String getSound_audi() {
        return sound_audi;
    }

    public void setSound_audi(String sound_audi) {
        this.sound_audi = sound_audi;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<DetailAdress> getUser_detail() {
        return user_detail;
    }

    /**
     * Replaces the reference without copying; passing null clears the details.
     */
    public void setUser_detail(List<DetailAdress> user_detail) {
        this.user_detail = user_detail;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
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

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public String getUser_announcer() {
        return user_announcer;
    }

    public void setUser_announcer(String user_announcer) {
        this.user_announcer = user_announcer;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getUser_charm_lev_number() {
        return user_charm_lev_number;
    }

    public void setUser_charm_lev_number(int user_charm_lev_number) {
        this.user_charm_lev_number = user_charm_lev_number;
    }

    public int getUser_treasure_lev_number() {
        return user_treasure_lev_number;
    }

    public void setUser_treasure_lev_number(int user_treasure_lev_number) {
        this.user_treasure_lev_number = user_treasure_lev_number;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getBrow() {
        return brow;
    }

    public void setBrow(String brow) {
        this.brow = brow;
    }

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getComebrow() {
        return comebrow;
    }

    public void setComebrow(String comebrow) {
        this.comebrow = comebrow;
    }

    public boolean getShiming_skill() {
        return shiming_skill;
    }

    public void setShiming_skill(boolean shiming_skill) {
        this.shiming_skill = shiming_skill;
    }

    public String getUser_Sig_void() {
        return user_Sig_void;
    }

    public void setUser_Sig_void(String user_Sig_void) {
        this.user_Sig_void = user_Sig_void;
    }

    public String getUser_charm() {
        return user_charm;
    }

    public void setUser_charm(String user_charm) {
        this.user_charm = user_charm;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public long getUser_createtime() {
        return user_createtime;
    }

    /**
     * Accepts any long, including negatives, without checks.
     */
    public void setUser_createtime(long user_createtime) {
        this.user_createtime = user_createtime;
    }

    public String getUser_interest() {
        return user_interest;
    }

    public void setUser_interest(String user_interest) {
        this.user_interest = user_interest;
    }

    public String getUser_job() {
        return user_job;
    }

    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public boolean getUser_order_state() {
        return user_order_state;
    }

    public void setUser_order_state(boolean user_order_state) {
        this.user_order_state = user_order_state;
    }

    public boolean getUser_push_bit() {
        return user_push_bit;
    }

    public void setUser_push_bit(boolean user_push_bit) {
        this.user_push_bit = user_push_bit;
    }

    public double getUser_service_charge() {
        return user_service_charge;
    }

    /**
     * Accepts any double, including negative values or NaN, without checks.
     */
    public void setUser_service_charge(double user_service_charge) {
        this.user_service_charge = user_service_charge;
    }

    public boolean getUser_service_state() {
        return user_service_state;
    }

    public void setUser_service_state(boolean user_service_state) {
        this.user_service_state = user_service_state;
    }

    public String getUser_treasure() {
        return user_treasure;
    }

    public void setUser_treasure(String user_treasure) {
        this.user_treasure = user_treasure;
    }

    public String getUser_true_name() {
        return user_true_name;
    }

    public void setUser_true_name(String user_true_name) {
        this.user_true_name = user_true_name;
    }

    /**
     * A static nested type for one entry of user_detail, holding a single address string. Being
     * static, it needs no UserData instance to be created, and its empty constructor leaves the
     * string null.
     */
    public static class DetailAdress {
        private String detail_addres;

        public DetailAdress() {
        }

        public String getDetail_addres() {
            return detail_addres;
        }

        public void setDetail_addres(String detail_addres) {
            this.detail_addres = detail_addres;
        }
    }
}
