/*
 * Holds one dynamic post for a detail list, with the same kind of content, author and counter
 * fields as DynamicData, but with order_id and the user id kept as Strings. The @SerializedName
 * annotation marks the class for Gson, which reads the user id from the JSON key user_all_id. The
 * class also serves as an item in a multi-type list from BaseRecyclerViewAdapterHelper, which asks
 * getItemType which layout to use; every instance answers 14. It implements Serializable, and each
 * field is a String or a primitive, so instances can be written with Java serialization.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicDetailData implements MultiItemEntity, Serializable {
    private String order_id;// 订单id
    /**
     * Gson reads and writes userId under the JSON key user_all_id; without this annotation the key
     * would have to be userId.
     */
    @SerializedName("user_all_id")
    private String userId;// 用戶id
    /**
     * Gson matches this by field name, so the JSON key stays skill_base_exp even though the
     * accessors are named getSkill_exp and setSkill_exp.
     */
    private String skill_base_exp;// 手艺名称
    private String skill_body;// 需求详情
    private long create_time;// 拍摄时间
    private String video_pic;// 视频截图
    private String skill_pic;// 视频截图
    private String skill_video;// 视频动态地址
    private String skill_vod_sound;// 录音
    private double scale;// 图片缩放
    private int mp3_len;// mp3录音时长
    private int bool_praise;// 点赞
    /**
     * Named name_nick here, whereas DynamicData calls the nickname user_nick; values copied
     * between the two classes have to be mapped by hand.
     */
    private String name_nick;// 昵称
    private String user_pic;// 头像
    private String user_vip_pic_addres;// vip等级
    private int name_color;//昵称颜色
    private String user_sex_addres;// 性别
    private String user_charm_lev_addres;// 等级
    private String user_treasure_lev_addres;// 等级
    private String skill_id;// 商家需求ID
    private String skill_price;// 金额
    private String sum_comment;// 评论总条数
    private String praise_number;// 点赞条数
    /**
     * Unlike the other String fields, this one starts as an empty string rather than null, so
     * getAudi_state on an instance where it was never set returns "" instead of null.
     */
    private String audi_state = "";//是否通过审核

    public String getSkill_video() {
        return skill_video;
    }

    public void setSkill_video(String skill_video) {
        this.skill_video = skill_video;
    }

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSkill_vod_sound() {
        return skill_vod_sound;
    }

    public void setSkill_vod_sound(String skill_vod_sound) {
        this.skill_vod_sound = skill_vod_sound;
    }


    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
    }

    public int getMp3_len() {
        return mp3_len;
    }

    public void setMp3_len(int mp3_len) {
        this.mp3_len = mp3_len;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getSkill_body() {
        return skill_body;
    }

    public void setSkill_body(String skill_body) {
        this.skill_body = skill_body;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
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

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    /**
     * The accessor names drop the "base" part of the field name, but they still read and write
     * skill_base_exp.
     */
    public String getSkill_exp() {
        return skill_base_exp;
    }

    public void setSkill_exp(String skill_base_exp) {
        this.skill_base_exp = skill_base_exp;
    }

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
        this.name_color = name_color;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public void setSum_comment(String sum_comment) {
        this.sum_comment = sum_comment;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }

    public int getBool_praise() {
        return bool_praise;
    }

    public void setBool_praise(int bool_praise) {
        this.bool_praise = bool_praise;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getAudi_state() {
        return audi_state;
    }

    public void setAudi_state(String audi_state) {
        this.audi_state = audi_state;
    }

    /**
     * A constant 14 for every instance, so a multi-type adapter shows all these items with the one
     * layout registered for type 14. If item classes share an adapter, this value must stay
     * distinct from the codes they return, such as the 5 from ExpensesRecordData.
     */
    @Override
    public int getItemType() {
        return 14;
    }
}
