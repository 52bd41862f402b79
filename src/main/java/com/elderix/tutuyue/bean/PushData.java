/*
 * Carries the fields of one push payload, all Strings with getters only, so instances are
 * read-only through this class; being Serializable with only String fields, a whole object can go
 * through Java serialization.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

public class PushData implements Serializable {

    private String userid;
    private String price_sound_call;
    private String userloginid;
    private String usernmae;
    private String userpic;
    private String message_body;
    private String user_detail;

    public String getUserid() {
        return userid;
    }

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getMessage_body() {
        return message_body;
    }

    public String getUser_detail() {
        return user_detail;
    }
}
