/*
 * Carries the parties and the gift of one announcement: sender and receiver ids, avatars and
 * names, the notice body, and the gift's icon, name and count. It has only the implicit no-arg
 * constructor, so every field is null until its setter runs.
 */
package com.elderix.tutuyue.bean;

public class GaobaiInfo {
    private String send_userid;// 送礼用户ID
    private String send_user_pic;// 送礼用户的头像
    private String send_username;// 送礼用户名称
    private String accpet_userid;// 收礼用户ID
    private String accpet_user_pic;// 收礼用户的头像
    private String accpet_username;// 收礼用户名称

    private String body;// 系统通告body
    private String gift_pic;// 礼物的图标
    private String gift_name;//礼物的名称
    /**
     * Count kept as a string like the ids, so callers must parse it before any arithmetic.
     */
    private String gift_number;//礼物的数量


    public String getGift_number() {
        return gift_number;
    }

    public void setGift_number(String gift_number) {
        this.gift_number = gift_number;
    }

    public String getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(String send_userid) {
        this.send_userid = send_userid;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getAccpet_userid() {
        return accpet_userid;
    }

    public void setAccpet_userid(String accpet_userid) {
        this.accpet_userid = accpet_userid;
    }

    public String getAccpet_user_pic() {
        return accpet_user_pic;
    }

    public void setAccpet_user_pic(String accpet_user_pic) {
        this.accpet_user_pic = accpet_user_pic;
    }

    public String getAccpet_username() {
        return accpet_username;
    }

    public void setAccpet_username(String accpet_username) {
        this.accpet_username = accpet_username;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }


}
