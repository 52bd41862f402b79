/*
 * Holds a message money value as a String and a service state flag, both getter-only.
 */
package com.elderix.tutuyue.bean;

public class PrivacBean {

    private String user_message_money;
    private boolean user_service_state;

    public String getUser_message_money() {
        return user_message_money;
    }

    public boolean isUser_service_state() {
        return user_service_state;
    }
}
