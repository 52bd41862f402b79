/*
 * Holds a user's real-name record and offers a masked view of the id number. getUserIdNumberExt
 * derives its result from user_id_number on each call, so it reflects the last value set and
 * nothing is cached.
 */
package com.elderix.project.model.data;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * 实名接口数据
 */
public class RealNameData {
    /**
     * 用户id
     */
    private int userid;

    /**
     * 真实名字
     */
    private String user_true_name;
    /**
     * 身份证号码
     */
    private String user_id_number;

    /**
     * 是否审核过了
     */
    private int audi_Authentication;

    /**
     * 失败原因
     */
    private String exp;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_id_number() {
        return user_id_number;
    }

    //身份证号码中间部分隐藏
    public String getUserIdNumberExt() {
        // Only strings longer than 14 characters are masked: the first six and everything from
        // index 14 stay, and the eight characters at indexes 6 to 13 become asterisks, so the
        // length is unchanged. For example ABCDEFGHIJKLMNOPQR gives ABCDEF********OPQR.
        // ObjectUtils.isNotEmpty is false for null and empty strings, so those skip the substring
        // calls.
        if(ObjectUtils.isNotEmpty(user_id_number) && user_id_number.length() > 14){
            return user_id_number.substring(0,6) + "********" + user_id_number.substring(14);
        }
        // Null, empty and strings of 14 characters or fewer are returned as stored, unmasked.
        return user_id_number;
    }

    public void setUser_id_number(String user_id_number) {
        this.user_id_number = user_id_number;
    }

    public String getUser_true_name() {
        return user_true_name;
    }

    public void setUser_true_name(String user_true_name) {
        this.user_true_name = user_true_name;
    }

    /**
     * 身份证正面地址
     */
    private String user_id_number_front;
    /**
     * 身份证反面地址
     */
    private String user_id_number_reverse;
    /**
     * 是否认证成功
     */
    private boolean user_Authentication;

    public String getUser_id_number_front() {
        return user_id_number_front;
    }

    public void setUser_id_number_front(String user_id_number_front) {
        this.user_id_number_front = user_id_number_front;
    }

    public String getUser_id_number_reverse() {
        return user_id_number_reverse;
    }

    public void setUser_id_number_reverse(String user_id_number_reverse) {
        this.user_id_number_reverse = user_id_number_reverse;
    }

    public boolean isUser_Authentication() {
        return user_Authentication;
    }

    public void setUser_Authentication(boolean user_Authentication) {
        this.user_Authentication = user_Authentication;
    }

    /**
     * audi_Authentication is an int while user_Authentication is a boolean; the class keeps them
     * separate and derives neither from the other.
     */
    public int getAudi_Authentication() {
        return audi_Authentication;
    }

    public void setAudi_Authentication(int audi_Authentication) {
        this.audi_Authentication = audi_Authentication;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
