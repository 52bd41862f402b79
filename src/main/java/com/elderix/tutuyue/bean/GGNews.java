/*
 * Read-only notice entry with title, body, picture and jump_http Strings, plus a long createtime
 * that is 0 when never set.
 */
package com.elderix.tutuyue.bean;

public class GGNews {

    private String title_pic;
    private String body;
    private String title;
    private long createtime;
    private String jump_http;

    public String getTitle_pic() {
        return title_pic;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getJump_http() {
        return jump_http;
    }
}
