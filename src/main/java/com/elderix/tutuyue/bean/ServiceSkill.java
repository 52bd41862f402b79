/*
 * Holds one record that mixes skill_-prefixed values with user and profile values. It is a mutable
 * holder with one getter and setter per field and no logic. The primitive fields start_bit,
 * name_color, accpet_order_number and audit_state default to false or 0, and the rest default to
 * null. As a MultiItemEntity it always reports view type 27. As a Serializable it can be
 * serialized whole, including the user_tag list.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ServiceSkill implements MultiItemEntity, Serializable {

    private boolean start_bit;
    /**
     * Skill_id and skill_id are two distinct fields that differ only in letter case.
     * getSkillId/setSkillId use Skill_id, and getSkill_id/setSkill_id use skill_id. Writing one
     * leaves the other unchanged, so a reader must use the accessor pair that matches where the
     * value was stored.
     */
    private String Skill_id;
    private String skill_base_id;
    /**
     * Serializing this object also serializes this list. That succeeds only if the list
     * implementation and every element are Serializable; a null list is written as null. The
     * getter returns this same list reference, so changes made through it show up in this object.
     */
    private List<UserTagResponse> user_tag;
    private String skill_id;
    private String skill_name;
    private String skill_arec;
    private String skill_account;
    private String skill_pic;
    /**
     * The price is kept as text. Callers must parse it and handle null or non-numeric values
     * before doing arithmetic.
     */
    private String skill_price;
    private String name_nike;
    private String user_vip_pic_addres;
    /**
     * An int, so when unset it reads as 0, which cannot be told apart from a stored 0.
     */
    private int name_color;
    private String user_sex_addres;
    private String user_pic;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String city_like;
    private String user_Sig_sound;
    /**
     * Defaults to 0, so a record that never had this set looks the same as one with zero.
     */
    private int accpet_order_number;
    private String user_score;
    private String user_login_state_exp;
    private String skill_base_id_exp;
    private String skill_lev_exp;
    private String user_all_id;
    private String self_introduce;
    /**
     * An int state with its own separate String field, audi_state_exp. Setting one does not update
     * the other, so callers must keep them consistent.
     */
    private int audit_state;
    private String audi_state_exp;

    public String getAudi_state_exp() {
        return audi_state_exp;
    }

    public void setAudi_state_exp(String audi_state_exp) {
        this.audi_state_exp = audi_state_exp;
    }

    public String getSelf_introduce() {
        return self_introduce;
    }

    public void setSelf_introduce(String self_introduce) {
        this.self_introduce = self_introduce;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    /**
     * The boolean getter follows the is-prefix form, and it returns false when never set.
     */
    public boolean isStart_bit() {
        return start_bit;
    }

    public void setStart_bit(boolean start_bit) {
        this.start_bit = start_bit;
    }

    /**
     * Writes Skill_id, the capital-S field, not skill_id.
     */
    public void setSkillId(String skillId) {
        this.Skill_id = skillId;
    }

    public String getSkillId() {
        return this.Skill_id;
    }

    public String getSkill_base_id() {
        return this.skill_base_id;
    }

    public void setSkill_base_id(String skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    /**
     * Returns null when no list was set, so callers iterating it must check first.
     */
    public List<UserTagResponse> getUser_tag() {
        return this.user_tag;
    }

    public void setUser_tag(List<UserTagResponse> user_tag) {
        this.user_tag = user_tag;
    }

    public String getSkill_id() {
        return skill_id;
    }

    /**
     * Writes only the lowercase skill_id; getSkillId still returns whatever Skill_id holds.
     */
    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public String getSkill_arec() {
        return skill_arec;
    }

    public void setSkill_arec(String skill_arec) {
        this.skill_arec = skill_arec;
    }

    public String getSkill_account() {
        return skill_account;
    }

    public void setSkill_account(String skill_account) {
        this.skill_account = skill_account;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    /**
     * Returns the raw int. No conversion to any color format happens here.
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

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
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

    public String getSkill_base_id_exp() {
        return skill_base_id_exp;
    }

    public void setSkill_base_id_exp(String skill_base_id_exp) {
        this.skill_base_id_exp = skill_base_id_exp;
    }

    public String getSkill_lev_exp() {
        return skill_lev_exp;
    }

    public void setSkill_lev_exp(String skill_lev_exp) {
        this.skill_lev_exp = skill_lev_exp;
    }

    public String getUser_login_state_exp() {
        return user_login_state_exp;
    }

    public void setUser_login_state_exp(String user_login_state_exp) {
        this.user_login_state_exp = user_login_state_exp;
    }

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public int getAccpet_order_number() {
        return accpet_order_number;
    }

    public void setAccpet_order_number(int accpet_order_number) {
        this.accpet_order_number = accpet_order_number;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
    }

    /**
     * Always returns the constant 27, whatever the field values are, so every instance uses the
     * layout the adapter registers for 27. The value differs from the 3 used by RoomListResponse.
     */
    @Override
    public int getItemType() {
        return 27;
    }


}
