/*
 * Bean of player attack values with only the default constructor, so every int starts at 0 until
 * its setter runs. Nothing here enforces that the fields after attack_group are filled only when
 * attack_group is 3.
 */
package com.elderix.project.event;

/**
 *   用户信息
 *
 */

public class S72Event {
    private int attack_group;//3 表示玩家攻击怪物 只有这个时候才有下面的字段
    private int userid;
    private int user_blood;
    private int now_blood;
    private int wei_zhi;//位置
    private int transfer_rancorous_number;//转移仇恨值
    private int attack_blood;//攻击人的血量

    public int getAttack_group() {
        return attack_group;
    }

    public void setAttack_group(int attack_group) {
        this.attack_group = attack_group;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUser_blood() {
        return user_blood;
    }

    public void setUser_blood(int user_blood) {
        this.user_blood = user_blood;
    }

    public int getNow_blood() {
        return now_blood;
    }

    public void setNow_blood(int now_blood) {
        this.now_blood = now_blood;
    }

    public int getWei_zhi() {
        return wei_zhi;
    }

    /**
     * Turns the one-based wei_zhi into a zero-based position by subtracting one, so 1 gives 0. An
     * unset wei_zhi of 0 yields -1.
     */
    public int getPositionExt() {
        return wei_zhi - 1;
    }

    public void setWei_zhi(int wei_zhi) {
        this.wei_zhi = wei_zhi;
    }

    public int getTransfer_rancorous_number() {
        return transfer_rancorous_number;
    }

    public void setTransfer_rancorous_number(int transfer_rancorous_number) {
        this.transfer_rancorous_number = transfer_rancorous_number;
    }

    public int getAttack_blood() {
        return attack_blood;
    }

    public void setAttack_blood(int attack_blood) {
        this.attack_blood = attack_blood;
    }
}
