/*
 * Bean describing one step of a player attack on a monster: the attacking user, an attack picture,
 * start and stop lines and the monster's current blood. All fields stay at their defaults until
 * set.
 */
package com.elderix.project.event;

public class S75Event {
    private int attack_group;//玩家攻击了该怪物 攻击步骤
    /**
     * Stored as a String, unlike the int user ids in S72Event and S76Event, so comparing them
     * needs a conversion.
     */
    private String userid;
    private String attack_pic;
    private int start_line;
    private int stop_line;
    private int mon_now_blood;//怪物当前血量

    public int getAttack_group() {
        return attack_group;
    }

    public void setAttack_group(int attack_group) {
        this.attack_group = attack_group;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAttack_pic() {
        return attack_pic;
    }

    public void setAttack_pic(String attack_pic) {
        this.attack_pic = attack_pic;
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

    public int getMon_now_blood() {
        return mon_now_blood;
    }

    public void setMon_now_blood(int mon_now_blood) {
        this.mon_now_blood = mon_now_blood;
    }
}
