/*
 * Holds one dynamic post as plain mutable state: the post's content (text, picture and video
 * addresses, recording and its length, picture scale), the author's display data (nickname,
 * avatar, level and badge image addresses, name colour), and the post's counters and review state.
 * Nothing is computed or checked. Each setter stores its argument as given and each getter returns
 * the stored value, so a field stays null (objects) or 0 (numbers) until something sets it.
 * Counters and the price are kept as Strings, so callers must parse them before any arithmetic.
 */
package com.elderix.project.model.data;

/**
 * Describe: 创建 更新动态 data
 */
public class DynamicData {
    /**
     * An int here, while DynamicDetailData keeps order_id as a String; copying between the two
     * classes needs a conversion such as String.valueOf or Integer.parseInt.
     */
    private int order_id;//订单id
    private int user_all_id;//用戶id
    private String skill_base_exp;//手艺名称
    private String skill_body;//需求详情
    /**
     * Stored as a long; both setCreate_time overloads below write to this one field.
     */
    private long create_time;//拍摄时间
    private String video_pic;//视频截图
    private String skill_pic;//视频截图
    private String skill_video;//视频动态地址
    private String skill_vod_sound;//录音
    /**
     * A double that stays 0.0 until set; nothing here limits its range.
     */
    private double scale;//图片缩放
    private int mp3_len;//mp3录音时长s
    /**
     * An int flag rather than a boolean; the class gives no meaning to particular values and only
     * stores what it is given.
     */
    private int bool_praise;//点赞
    private String userloginid;
    private String user_nick;//昵称
    private String user_pic;//头像
    private String user_vip_pic_addres;//vip等级
    private int name_color;//昵称颜色
    private String user_sex_addres;//性别
    private String user_employ_icon;//临时认证图标
    private String user_employ_frame;//临时认证头像框
    private String user_charm_lev_addres;//主播魅力等级
    private String user_treasure_lev_addres;//用户财产等级
    private String skill_id;//商家需求ID
    private String skill_price;//金额
    private String audi_state;//是否通过审核
    /**
     * These counters and sum_comment are Strings: a value such as "12" must be parsed before it
     * can be incremented, and comparing them as text puts "9" after "10".
     */
    private String look_number;//查看数量
    private String praise_number;//点赞数量
    private String forward_number;//转发数量
    private String comment_number;//评论数量
    /**
     * Stored independently of praise_number and comment_number, and never recomputed here. After
     * changing either of those, the caller must also update this field if it is to stay their sum.
     */
    private String sum_comment;//评论总条数+点赞条数

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(int user_all_id) {
        this.user_all_id = user_all_id;
    }

    public String getSkill_base_exp() {
        return skill_base_exp;
    }

    public void setSkill_base_exp(String skill_base_exp) {
        this.skill_base_exp = skill_base_exp;
    }

    public String getSkill_body() {
        return skill_body;
    }

    public void setSkill_body(String skill_body) {
        this.skill_body = skill_body;
    }

    /**
     * Overload taking an int, which widens to long without loss, so it stores the same number the
     * long overload would. A call with an int argument resolves here, and one with a long argument
     * resolves to the long setter.
     */
    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_video() {
        return skill_video;
    }

    public void setSkill_video(String skill_video) {
        this.skill_video = skill_video;
    }

    public String getSkill_vod_sound() {
        return skill_vod_sound;
    }

    public void setSkill_vod_sound(String skill_vod_sound) {
        this.skill_vod_sound = skill_vod_sound;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getMp3_len() {
        return mp3_len;
    }

    public void setMp3_len(int mp3_len) {
        this.mp3_len = mp3_len;
    }

    public int getBool_praise() {
        return bool_praise;
    }

    public void setBool_praise(int bool_praise) {
        this.bool_praise = bool_praise;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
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

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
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

    public String getLook_number() {
        return look_number;
    }

    public void setLook_number(String look_number) {
        this.look_number = look_number;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }

    public String getForward_number() {
        return forward_number;
    }

    public void setForward_number(String forward_number) {
        this.forward_number = forward_number;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Long overload paired with the int one above; only this one accepts values beyond the int
     * range, such as 4000000000L, which is above Integer.MAX_VALUE (2147483647).
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }

    public String getAudi_state() {
        return audi_state;
    }

    public void setAudi_state(String audi_state) {
        this.audi_state = audi_state;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public void setSum_comment(String sum_comment) {
        this.sum_comment = sum_comment;
    }
}
