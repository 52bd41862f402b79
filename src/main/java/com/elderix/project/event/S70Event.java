/*
 * Holds a raw message string plus parsed fields for a moving target: a name, start and stop lines,
 * original and current blood, a walk time, a speed string and user ids. Only rawMsg is set by the
 * constructor. Every other field stays 0 or null until its setter runs, so whoever builds the
 * event must fill the fields before readers use them. rawMsg has no setter and stays fixed after
 * construction.
 */
package com.elderix.project.event;

/**
 *  打妖怪
 */

public class S70Event {

    private String rawMsg;

    private String name;
    /**
     * start_line and stop_line are plain ints; nothing here checks their range or their order
     * relative to each other.
     */
    private int start_line;
    private int stop_line;
    private int reached;//2表示到达终点
    private int monster_state;//1表示该妖怪（boss）第一次被唤醒，该消息后面字段没有用，写法和原消息一样即可  2表示用户攻击妖怪
    private int attack_userid;//用户id 当某个用户给 boss 攻击时 会有这个字段
    private int blood;//用于可移动的目标 表示目标原有血量
    private int now_blood;//用于可移动的目标 表示目标当前血量
    private int walk_time;//后端返回的秒
    /**
     * Kept as a String; no parsing or validation happens in this class.
     */
    private String time_speed;
    private int rancorous_userid;//挑动妖怪仇恨值的人

    public S70Event(String rawMsg) {
        this.rawMsg = rawMsg;
    }

    public String getRawMsg() {
        return rawMsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getReached() {
        return reached;
    }

    public void setReached(int reached) {
        this.reached = reached;
    }

    public int getMonster_state() {
        return monster_state;
    }

    public void setMonster_state(int monster_state) {
        this.monster_state = monster_state;
    }

    public int getAttack_userid() {
        return attack_userid;
    }

    public void setAttack_userid(int attack_userid) {
        this.attack_userid = attack_userid;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getNow_blood() {
        return now_blood;
    }

    public void setNow_blood(int now_blood) {
        this.now_blood = now_blood;
    }

    public int getWalk_time() {
        return walk_time;
    }

    /**
     * Converts walk_time from seconds to milliseconds by multiplying by 1000, so 3 gives 3000.
     * Because the math is int, values above 2147483 seconds overflow.
     */
    public int getWalkTimeExt() {
        return walk_time * 1000;
    }

    public void setWalk_time(int walk_time) {
        this.walk_time = walk_time;
    }

    public String getTime_speed() {
        return time_speed;
    }

    public void setTime_speed(String time_speed) {
        this.time_speed = time_speed;
    }

    public int getRancorous_userid() {
        return rancorous_userid;
    }

    public void setRancorous_userid(int rancorous_userid) {
        this.rancorous_userid = rancorous_userid;
    }

    /**
     * Lists every field, including rawMsg, and quotes the string fields. A null string prints as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "S70Event{" +
                "rawMsg='" + rawMsg + '\'' +
                ", name='" + name + '\'' +
                ", start_line=" + start_line +
                ", stop_line=" + stop_line +
                ", reached=" + reached +
                ", monster_state=" + monster_state +
                ", attack_userid=" + attack_userid +
                ", blood=" + blood +
                ", now_blood=" + now_blood +
                ", walk_time=" + walk_time +
                ", time_speed='" + time_speed + '\'' +
                ", rancorous_userid=" + rancorous_userid +
                '}';
    }
}
