/*
 * Plain bean holding a user id, a gift picture string and start and stop lines. It has no
 * constructor arguments, so values stay at their defaults (0 or null) until the setters run.
 */
package com.elderix.project.event;

public class S76Event {
    private int userid;
    private String gift_pic;
    private int start_line;
    private int stop_line;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public int getStart_line() {
        return start_line;
    }

    public void setStart_line(int start_line) {
        this.start_line = start_line;
    }

    public int getStop_line() {
        return stop_line;
    }

    public void setStop_line(int stop_line) {
        this.stop_line = stop_line;
    }
}
