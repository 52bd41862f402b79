/*
 * Stores one system message for a user: its id, the user id, a cmd string, title, content, a
 * skipId and a time, all kept as plain strings except the Long id.
 */
package com.elderix.tutuyue.bean;

public class SystemNews {
    private Long id;
    private String userId;
    private String cmd;
    private String title;
    private String content;
    private String skipId;
    /**
     * Held as a String; no parsing into a date or timestamp happens here.
     */
    private String time;

    /**
     * Seven positional arguments, six of them Strings, so the compiler does not catch two swapped
     * text values.
     */
    public SystemNews(Long id, String userId, String cmd, String title, String content, String skipId, String time) {
        this.id = id;
        this.userId = userId;
        this.cmd = cmd;
        this.title = title;
        this.content = content;
        this.skipId = skipId;
        this.time = time;
    }

    /**
     * Leaves all fields null.
     */
    public SystemNews() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipId() {
        return skipId;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
