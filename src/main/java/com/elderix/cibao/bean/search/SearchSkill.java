/*
 * Holds one skill found by search: a group key, a user id, a picture, a description, a parent id
 * and its own id, each with a plain getter and setter.
 */
package com.elderix.cibao.bean.search;

public class SearchSkill {


    private String group_key;

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    /**
     * user_all_id is an int that reads 0 until set, while the skill's own id is a String that
     * reads null until set, so the two ids cannot be compared directly.
     */
    private int user_all_id;
    private String skill_pic;
    /**
     * 描述
     */
    private String skill_arec;
    /**
     * 父级别id
     */
    private int skill_base_id;
    /**
     * id
     */
    private String id;

    public void setUser_all_id(int user_all_id) {
        this.user_all_id = user_all_id;
    }

    public int getUser_all_id() {

        return user_all_id;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_pic() {

        return skill_pic;
    }

    public void setSkill_arec(String skill_arec) {
        this.skill_arec = skill_arec;
    }

    public String getSkill_arec() {

        return skill_arec;
    }

    public void setSkill_base_id(int skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    public int getSkill_base_id() {

        return skill_base_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
