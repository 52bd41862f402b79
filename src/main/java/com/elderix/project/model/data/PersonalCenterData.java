/*
 * Holds the data for the personal center view as a serializable bean: scalar profile fields with
 * getters and setters, plus lists of nested bean types for details, tags, gifts, medals and
 * relations. No method computes anything; each accessor reads or writes one field, so unset object
 * fields read as null, ints as 0 and booleans as false. Java serialization of an instance walks
 * into every list, so each element, including those of the untyped live_room list, must itself be
 * Serializable or writing fails with NotSerializableException. No serialVersionUID is declared, so
 * the JVM derives one from the class shape, and any field or method change makes older serialized
 * copies unreadable.
 */
package com.elderix.project.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * 我的个人中心接口数据
 */
public class PersonalCenterData implements Serializable {
    /**
     * 用户id
     */
    private String userid;
    /**
     * 用户id
     */
    private int userid1;

    /**
     * Kept as its own String beside userid and userid1; no accessor here derives one from another,
     * so each must be set on its own.
     */
    private String userloginid;

    /**
     * Stored as text; nothing in this class parses it, so callers that need a number must convert
     * it and handle null or malformed values themselves.
     */
    private String price_sound_call;
    /*
     * 是否实名了
     */
    private boolean shiming_skill;

    /**
     * 是否绑定银行卡
     */
    private boolean bank_true_auto;

    /**
     * 用户登录状态地址
     */
    private String user_login_state;

    /**
     * 备注名
     */
    private String name_nick;
    /**
     * 名字颜色
     */
    private int name_color;
    /**
     * 年龄(这个字段可能有，也可能没有)
     */
    private String user_announcer;

    /**
     * 性别 true 男 false女
     */
    private boolean user_sex;

    /**
     * 性别地址
     */
    private String user_sex_addres;

    /**
     * 用户头像地址
     */
    private String user_pic;

    /**
     * vip用户头像框地址
     */
    private String user_vip_pic_addres;

    private String user_vip_lev;

    /**
     * 用户等级
     */
    private String user_lev;

    /**
     * 魅力等级
     */
    private String user_charm;

    /**
     * 财富等级
     */
    private String user_treasure;

    /**
     * 语音个性签名
     */
    private String user_Sig_sound;

    /**
     * 文字个性签名
     */
    private String user_Signature;

    /**
     * 空个性签名
     */
    private String user_Sig_void;

    /**
     * 是否认证 true 是
     */
    private boolean user_Authentication;

    /**
     * 用户兴趣
     */
    private String user_interest;

    /**
     * 星座
     */
    private String user_constellation;

    /**
     * 职业
     */
    private String user_job;
    /**
     * * 详细资料
     */
    private List<UserDetailBean> user_detail;
    /**
     * 个人标签
     */
    private List<TagAllBean> tag_all;

    /**
     * Plain String with the accessors below; the class attaches no format or range to it.
     */
    private String sound_user_bit;
    /**
     * 身高
     */
    private String user_height;
    /**
     * 体重
     */
    private String user_weight;

    /**
     * 魅力等级地址
     */
    private String user_charm_lev_addres;

    /**
     * 财富等级地址
     */
    private String user_treasure_lev_addres;

    /**
     * 关注
     */
    private String attention;

    /**
     * 我关注了别人多少
     */
    private int userattention;

    /**
     * 接单中
     */
    private int order_wc;

    /**
     * 总共接单了多少
     */
    private int order_all;

    /**
     * 已开播房间
     */
    private List<?> live_room;

    /**
     * 收到的礼物
     */
    private List<UserGiftBean> user_gift;

    /**
     * 已获得勋章
     */
    private List<UserMedalBean> user_medal;


    /**
     * 亲密关系
     */

    private List<UserRelationsBean> user_relations;

    /**
     * 我的 评论主播的排名 接口
     * 爱心字段  我的排名字段
     *
     */

    //评论主播的排名
    private String commentuser_employ_frame;
    //我的 爱心排名
    private String commentuser_employ_icon;

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object; it is
     * null until setUser_relations or deserialization fills it.
     */
    public List<UserRelationsBean> getUser_relations() {
        return user_relations;
    }

    /**
     * Null whenever no value was supplied, so callers that show it must check for null first.
     */
    public String getUser_announcer() {
        return user_announcer;
    }

    public void setUser_announcer(String user_announcer) {
        this.user_announcer = user_announcer;
    }

    public String getCommentuser_employ_frame() {
        return commentuser_employ_frame;
    }

    public void setCommentuser_employ_frame(String commentuser_employ_frame) {
        this.commentuser_employ_frame = commentuser_employ_frame;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through getUser_relations;
     * passing null clears it.
     */
    public void setUser_relations(List<UserRelationsBean> user_relations) {
        this.user_relations = user_relations;
    }

    public String getSound_user_bit() {
        return sound_user_bit;
    }

    public void setSound_user_bit(String sound_user_bit) {
        this.sound_user_bit = sound_user_bit;
    }

    /**
     * The String form of the id; the int form is read through getUserid1, and this class never
     * keeps the two in step.
     */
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

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    /**
     * Returns false both when the flag was set false and when it was never set, so a missing value
     * reads as the negative case.
     */
    public boolean isShiming_skill() {
        return shiming_skill;
    }

    public void setShiming_skill(boolean shiming_skill) {
        this.shiming_skill = shiming_skill;
    }

    /**
     * Same default rule as isShiming_skill: an unset flag returns false.
     */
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

    /**
     * Has no matching setter, so outside code can read this field but cannot assign it; only code
     * that writes fields directly, such as Java deserialization, fills it.
     */
    public String getUser_interest() {
        return user_interest;
    }

    /**
     * Read-only like getUser_interest: no setter exists for this field, so it stays null unless
     * filled directly.
     */
    public String getName_nick() {
        return name_nick;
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

    /**
     * Returns 0 when unset; the class does not define how the int maps to a color.
     */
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

    /**
     * Int form of the user id; it reads 0 until set, while getUserid reads null in the same case.
     */
    public int getUserid1() {
        return userid1;
    }

    public void setUserid1(int userid1) {
        this.userid1 = userid1;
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

    /**
     * Read-only: there is no setter for user_treasure, while the level address field further down
     * has both accessors.
     */
    public String getUser_treasure() {
        return user_treasure;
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

    /**
     * Read-only String; nothing in the class converts it to a count.
     */
    public String getAttention() {
        return attention;
    }

    /**
     * Read-only int that returns 0 when the value was not supplied.
     */
    public int getOrder_wc() {
        return order_wc;
    }


    /**
     * Read-only; like getOrder_wc it returns 0 when absent, so an absent total and a real zero
     * look the same.
     */
    public int getOrder_all() {
        return order_all;
    }

    /**
     * Returns the stored list or null; callers that iterate it must check for null.
     */
    public List<UserDetailBean> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<UserDetailBean> user_detail) {
        this.user_detail = user_detail;
    }

    public List<TagAllBean> getTag_all() {
        return tag_all;
    }

    public void setTag_all(List<TagAllBean> tag_all) {
        this.tag_all = tag_all;
    }

    /**
     * The element type is unchecked, so callers must cast each element; for serialization each
     * element must also be Serializable.
     */
    public List<?> getLive_room() {
        return live_room;
    }

    public void setLive_room(List<?> live_room) {
        this.live_room = live_room;
    }

    /**
     * Returns the gift entries in whatever order the list was given, without copying.
     */
    public List<UserGiftBean> getUser_gift() {
        return user_gift;
    }

    public void setUser_gift(List<UserGiftBean> user_gift) {
        this.user_gift = user_gift;
    }

    /**
     * Same sharing rule as the other list getters: the returned list is this object's own.
     */
    public List<UserMedalBean> getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(List<UserMedalBean> user_medal) {
        this.user_medal = user_medal;
    }


    /**
     * One detail entry wrapping a single string; it is Serializable so the outer user_detail list
     * can be serialized.
     */
    public static class UserDetailBean implements Serializable {
        private String detail_addres;

        public String getDetail_addres() {
            return detail_addres;
        }

        public void setDetail_addres(String detail_addres) {
            this.detail_addres = detail_addres;
        }
    }

    /**
     * One tag with a name, a count and a url; tag_url is declared after the first accessors but is
     * ordinary instance state like the others.
     */
    public static class TagAllBean implements Serializable {
        private String tag_name;
        /**
         * Int count that reads 0 when absent.
         */
        private int tag_number;

        public String getTag_url() {
            return tag_url;
        }

        public void setTag_url(String tag_url) {
            this.tag_url = tag_url;
        }

        private String tag_url;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getTag_number() {
            return tag_number;
        }

        public void setTag_number(int tag_number) {
            this.tag_number = tag_number;
        }
    }

    /**
     * One received gift; the int fields default to 0 and the String fields to null when not
     * supplied.
     */
    public static class UserGiftBean implements Serializable {
        private String gift_name;
        /**
         * Field names such as gift_iocn and gfit_pic are part of the Java serialized form, so
         * renaming them changes that form and the derived serialVersionUID.
         */
        private String gift_iocn;
        private String gfit_pic;
        private int gift_money;
        private int gift_int_id;

        public int getGift_number() {
            return gift_number;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }

        /**
         * Declared after its accessors; position in the class has no effect on behavior.
         */
        private int gift_number;

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_iocn() {
            return gift_iocn;
        }

        public void setGift_iocn(String gift_iocn) {
            this.gift_iocn = gift_iocn;
        }

        public String getGfit_pic() {
            return gfit_pic;
        }

        public void setGfit_pic(String gfit_pic) {
            this.gfit_pic = gfit_pic;
        }

        public int getGift_money() {
            return gift_money;
        }

        public void setGift_money(int gift_money) {
            this.gift_money = gift_money;
        }

        public int getGift_int_id() {
            return gift_int_id;
        }

        public void setGift_int_id(int gift_int_id) {
            this.gift_int_id = gift_int_id;
        }
    }

    /**
     * One medal entry; its userid is an int, unlike the String userid of the outer class, so
     * comparing the two needs a conversion.
     */
    public static class UserMedalBean implements Serializable {
        private int userid;
        private String xu_id;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getXu_id() {
            return xu_id;
        }

        public void setXu_id(String xu_id) {
            this.xu_id = xu_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        private String group_name;

    }

    /**
     * One relation between two users, stored as mirrored send_ and accpet_ field sets, each with
     * id, name, picture, age, sex flag and sex address, plus shared intimacy and group fields.
     */
    public static class UserRelationsBean implements Serializable {

        /**
         * Both sex flags default to false when absent.
         */
        private boolean send_user_sex;
        private boolean accpet_user_sex;
        private String send_userid;
        private String accpet_userid;
        private String intimacy_icon;
        /**
         * Day count and intimacy number are Strings, so any arithmetic on them needs parsing
         * first.
         */
        private String intimacy_day;
        private String intimacy_pic;
        private String intimacy_key_id;
        private String intimacy_number;
        /**
         * Separate from UserMedalBean.group_name; the two classes only share the field name.
         */
        private String group_name;
        private String group_key;
        private String send_username;
        private String send_user_pic;
        /**
         * Ages are held as text on both sides of the relation.
         */
        private String send_user_age;
        private String send_user_sex_addres;
        private String accpet_username;
        private String accpet_user_pic;
        private String accpet_user_age;
        private String accpet_user_sex_addres;

        public boolean isSend_user_sex() {
            return send_user_sex;
        }

        public void setSend_user_sex(boolean send_user_sex) {
            this.send_user_sex = send_user_sex;
        }

        public boolean isAccpet_user_sex() {
            return accpet_user_sex;
        }

        public void setAccpet_user_sex(boolean accpet_user_sex) {
            this.accpet_user_sex = accpet_user_sex;
        }

        public String getSend_userid() {
            return send_userid;
        }

        public void setSend_userid(String send_userid) {
            this.send_userid = send_userid;
        }

        public String getAccpet_userid() {
            return accpet_userid;
        }

        public void setAccpet_userid(String accpet_userid) {
            this.accpet_userid = accpet_userid;
        }

        public String getIntimacy_icon() {
            return intimacy_icon;
        }

        public void setIntimacy_icon(String intimacy_icon) {
            this.intimacy_icon = intimacy_icon;
        }

        public String getIntimacy_day() {
            return intimacy_day;
        }

        public void setIntimacy_day(String intimacy_day) {
            this.intimacy_day = intimacy_day;
        }

        public String getIntimacy_pic() {
            return intimacy_pic;
        }

        public void setIntimacy_pic(String intimacy_pic) {
            this.intimacy_pic = intimacy_pic;
        }

        public String getIntimacy_key_id() {
            return intimacy_key_id;
        }

        public void setIntimacy_key_id(String intimacy_key_id) {
            this.intimacy_key_id = intimacy_key_id;
        }

        public String getIntimacy_number() {
            return intimacy_number;
        }

        public void setIntimacy_number(String intimacy_number) {
            this.intimacy_number = intimacy_number;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getSend_username() {
            return send_username;
        }

        public void setSend_username(String send_username) {
            this.send_username = send_username;
        }

        public String getSend_user_pic() {
            return send_user_pic;
        }

        public void setSend_user_pic(String send_user_pic) {
            this.send_user_pic = send_user_pic;
        }

        public String getSend_user_age() {
            return send_user_age;
        }

        public void setSend_user_age(String send_user_age) {
            this.send_user_age = send_user_age;
        }

        public String getSend_user_sex_addres() {
            return send_user_sex_addres;
        }

        public void setSend_user_sex_addres(String send_user_sex_addres) {
            this.send_user_sex_addres = send_user_sex_addres;
        }

        public String getAccpet_username() {
            return accpet_username;
        }

        public void setAccpet_username(String accpet_username) {
            this.accpet_username = accpet_username;
        }

        public String getAccpet_user_pic() {
            return accpet_user_pic;
        }

        public void setAccpet_user_pic(String accpet_user_pic) {
            this.accpet_user_pic = accpet_user_pic;
        }

        public String getAccpet_user_age() {
            return accpet_user_age;
        }

        public void setAccpet_user_age(String accpet_user_age) {
            this.accpet_user_age = accpet_user_age;
        }

        public String getAccpet_user_sex_addres() {
            return accpet_user_sex_addres;
        }

        public void setAccpet_user_sex_addres(String accpet_user_sex_addres) {
            this.accpet_user_sex_addres = accpet_user_sex_addres;
        }
    }

}
