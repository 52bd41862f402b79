/*
 * Holds one user's profile as shown to other users: ids, display data (nickname, avatar, level and
 * badge image addresses, name colour), personal details, signature texts and recordings,
 * verification flags, order counts, call price and follow state. Every field is a plain value with
 * a getter and setter and no logic, so Strings start null and booleans start false until set. Most
 * numbers, including age, height, weight, levels, charm and order counts, are stored as Strings
 * and must be parsed before any arithmetic or numeric comparison.
 */
package com.elderix.project.model.data;

/**
 * Describe:实体类
 */
public class EncounterData {
    /**
     * Field names with capital letters, such as user_Sig_void, keep their exact case in their
     * accessor names, for example getUser_Sig_void.
     */
    private String user_Sig_void;//语C
    private String user_Signature;//个人签名
    private String user_Sig_sound;//语音签名
    /**
     * The boolean fields use is-prefixed getters such as isUser_Authentication. They are false
     * until set, so an unset flag cannot be told apart from an explicit false.
     */
    private boolean user_Authentication;//认证标识
    private String user_vip_lev;//VIP等級
    /**
     * A String here, while DynamicData and DynamicDetailData keep name_color as an int. Moving a
     * value between them needs Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String name_color;//昵称颜色
    private String user_interest;//爱好
    private String user_job;//职业
    private String user_constellation;//星座
    private String user_detail;//内容
    private String user_vip_pic_addres;//图标地址
    private String user_pic;//头像
    private String name_nick;//昵称
    private String user_height;//身高
    private String user_weight;//体重
    private String user_charm_lev_addres;//图片
    private String user_treasure_lev_addres;//图片
    private String commentuser_employ_icon;//顶部 临时徽章图标
    private String commentuser_employ_frame;//头像框截图
    /**
     * Both counts are Strings, so deriving a rate such as 80 percent from "8" and "10" needs both
     * parsed, and an order_all of "0" must be checked before dividing.
     */
    private String order_wc;//完成次数
    private String order_all;//接单数
    /**
     * Three id fields coexist: userloginid, userid and userid1. Each has its own accessors and
     * none is copied into another, so setting one leaves the others unchanged.
     */
    private String userloginid;//用戶id
    private String userid;//用戶id
    private String user_sex_addres;//性別
    private boolean shiming_skill;//技能认证
    private boolean bank_true_auto;//身份证认证
    private String price_sound_call;//语音 视频通话价格 和语音一样

    /**
     * Recording length held as a String, separate from user_Sig_sound; changing the recording does
     * not update this value.
     */
    private String sound_user_bit;//语音时长
    private String user_birthday;//生日
    /**
     * Nothing here derives user_age from user_birthday, so both must be set to stay consistent.
     */
    private String user_age;//年龄

    private String user_login_state;//在线状态
    private String userid1;//用户ID
    private String user_lev;//等级
    private String user_charm;//魅力产值
    private String user_treasure;//财富产值
    /**
     * A boolean kept alongside the String user_sex_addres; the two are set separately and nothing
     * keeps them consistent.
     */
    private boolean user_sex;//性别

    /**
     * A String rather than a boolean, so follow-state checks compare text; it is null until set.
     */
    private String attention;//关注状态

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSound_user_bit() {
        return sound_user_bit;
    }

    public void setSound_user_bit(String sound_user_bit) {
        this.sound_user_bit = sound_user_bit;
    }


    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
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

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public boolean isShiming_skill() {
        return shiming_skill;
    }

    public void setShiming_skill(boolean shiming_skill) {
        this.shiming_skill = shiming_skill;
    }

    public boolean isBank_true_auto() {
        return bank_true_auto;
    }

    public void setBank_true_auto(boolean bank_true_auto) {
        this.bank_true_auto = bank_true_auto;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public String getUser_constellation() {
        return user_constellation;
    }

    public void setUser_constellation(String user_constellation) {
        this.user_constellation = user_constellation;
    }

    public String getUser_job() {
        return user_job;
    }

    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public String getUser_interest() {
        return user_interest;
    }

    public void setUser_interest(String user_interest) {
        this.user_interest = user_interest;
    }

    public String getUser_height() {
        return user_height;
    }

    public void setUser_height(String user_height) {
        this.user_height = user_height;
    }

    public String getUser_weight() {
        return user_weight;
    }

    public void setUser_weight(String user_weight) {
        this.user_weight = user_weight;
    }

    public String getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(String user_detail) {
        this.user_detail = user_detail;
    }

    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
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

    public boolean isUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUserid1() {
        return userid1;
    }

    /**
     * The parameter is named userid, but this setter writes userid1, not the userid field;
     * setUserid is the setter that writes userid.
     */
    public void setUserid1(String userid) {
        this.userid1 = userid;
    }

    public String getUser_lev() {
        return user_lev;
    }

    public void setUser_lev(String user_lev) {
        this.user_lev = user_lev;
    }

    public String getUser_charm() {
        return user_charm;
    }

    public void setUser_charm(String user_charm) {
        this.user_charm = user_charm;
    }

    public String getUser_treasure() {
        return user_treasure;
    }

    public void setUser_treasure(String user_treasure) {
        this.user_treasure = user_treasure;
    }

    public String getUser_vip_lev() {
        return user_vip_lev;
    }

    public void setUser_vip_lev(String user_vip_lev) {
        this.user_vip_lev = user_vip_lev;
    }

    public boolean isUser_Authentication() {
        return user_Authentication;
    }

    public void setUser_Authentication(boolean user_Authentication) {
        this.user_Authentication = user_Authentication;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }

    public String getUser_Sig_void() {
        return user_Sig_void;
    }

    public void setUser_Sig_void(String user_Sig_void) {
        this.user_Sig_void = user_Sig_void;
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

    public String getCommentuser_employ_icon() {
        return commentuser_employ_icon;
    }

    public void setCommentuser_employ_icon(String commentuser_employ_icon) {
        this.commentuser_employ_icon = commentuser_employ_icon;
    }

    public String getCommentuser_employ_frame() {
        return commentuser_employ_frame;
    }

    public void setCommentuser_employ_frame(String commentuser_employ_frame) {
        this.commentuser_employ_frame = commentuser_employ_frame;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getOrder_wc() {
        return order_wc;
    }

    public void setOrder_wc(String order_wc) {
        this.order_wc = order_wc;
    }

    public String getOrder_all() {
        return order_all;
    }

    public void setOrder_all(String order_all) {
        this.order_all = order_all;
    }
}
