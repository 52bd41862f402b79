/*
 * Carries the detail view of one user offering a skill: profile texts and pictures, the skill
 * name, level, price and picture, login and service times, a numeric score, a start flag and two
 * nested lists, comments and tags. Every field has a getter only, so through this class an object
 * keeps the values it was filled with or the defaults null, 0.0 and false. Prices, times and order
 * counts are Strings, so any arithmetic on them needs parsing by the caller.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class SkillUserDetailBean {

    private String name_nick;
    private String skill_base_id_exp;
    private String user_Sig_sound;
    private String user_pic;
    private String skill_lev_exp;
    private String skill_pic;
    private String skill_price;
    private String user_all_id;
    private String user_charm_lev_addres;
    /**
     * The getter returns the list itself with no null check, so a missing list comes back as null
     * rather than empty.
     */
    private List<UserComment> user_comment;
    private String user_sex_addres;
    private String user_treasure_lev_addres;
    private String user_vip_pic_addres;
    private String accpet_order_number;
    private String login_time;
    private String service_time;
    private String skill_name;
    private String user_Signature;
    private String user_login_state_exp;
    /**
     * user_score is a double, so a score such as 4.5 is kept with its fraction, and an unset score
     * reads as 0.0.
     */
    private double user_score;
    private List<UserTagBean> user_tag;
    /**
     * start_bit defaults to false when it is not set.
     */
    private boolean start_bit;

    public String getName_nick() {
        return name_nick;
    }

    public String getSkill_base_id_exp() {
        return skill_base_id_exp;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getSkill_lev_exp() {
        return skill_lev_exp;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public List<UserComment> getUser_comment() {
        return user_comment;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public String getAccpet_order_number() {
        return accpet_order_number;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getService_time() {
        return service_time;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public String getUser_login_state_exp() {
        return user_login_state_exp;
    }

    public double getUser_score() {
        return user_score;
    }

    public List<UserTagBean> getUser_tag() {
        return user_tag;
    }

    public boolean isStart_bit() {
        return start_bit;
    }

    public static class UserComment {


    }

    /**
     * Each tag pairs an int tag_number, which is 0 when unset, with a tag_url String.
     */
    public static class UserTagBean {
        private int tag_number;
        private String tag_url;

        public int getTag_number() {
            return tag_number;
        }

        public String getTag_url() {
            return tag_url;
        }
    }
}
