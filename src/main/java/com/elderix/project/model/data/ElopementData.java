/*
 * Holds one invitation record between two users: the inviting user's id, nickname and picture, the
 * host's id, nickname and picture, the message text and the requested time. All are Strings with
 * plain accessors and no validation.
 */
package com.elderix.project.model.data;

public class ElopementData {
    private String userid;//用户id
    private String username;//用户昵称
    private String userpic;//邀请人头像
    private String accpet_userid;//主播id
    private String accpet_username;//主播昵称
    private String accpet_userpic;//主播头像
    private String body_exp;//文本内容
    /**
     * A String, so no date format is enforced; any text that is set comes back unchanged.
     */
    private String married_time;//期待时间

    public String getAccpet_userpic() {
        return accpet_userpic;
    }

    public void setAccpet_userpic(String accpet_userpic) {
        this.accpet_userpic = accpet_userpic;
    }

    /**
     * Named getUserPic and setUserPic with a capital P, while the field is userpic. Bean-style
     * tools see a property named userPic, but anything that matches by field name uses userpic.
     */
    public String getUserPic() {
        return userpic;
    }

    public void setUserPic(String userpic) {
        this.userpic = userpic;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccpet_userid() {
        return accpet_userid;
    }

    public void setAccpet_userid(String accpet_userid) {
        this.accpet_userid = accpet_userid;
    }

    public String getAccpet_username() {
        return accpet_username;
    }

    public void setAccpet_username(String accpet_username) {
        this.accpet_username = accpet_username;
    }

    public String getBody_exp() {
        return body_exp;
    }

    public void setBody_exp(String body_exp) {
        this.body_exp = body_exp;
    }


    public String getMarried_time() {
        return married_time;
    }

    public void setMarried_time(String married_time) {
        this.married_time = married_time;
    }


}
