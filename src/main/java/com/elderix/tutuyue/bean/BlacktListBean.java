/*
 * Holds one blocked user's id, signature, nickname and picture as four Strings exposed through
 * getters only, and nothing in the class writes them.
 */
package com.elderix.tutuyue.bean;

public class BlacktListBean {

    private String userid;
    private String user_Signature;
    private String name_nike;
    private String user_pic;

    public String getUserid() {
        return userid;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public String getName_nike() {
        return name_nike;
    }

    public String getUser_pic() {
        return user_pic;
    }
}
