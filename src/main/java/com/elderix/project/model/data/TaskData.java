/*
 * Holds one task record for a user: ids, name, type codes, progress counts, goods fields and a
 * sort position. Only the implicit constructor exists, so the int fields start at 0 and the
 * Strings at null until set. No relation between the counts is enforced.
 */
package com.elderix.project.model.data;

public class TaskData {
    /**
     * 0 until set, the same value a record reads as when no id was given.
     */
    private int data_id;
    private String userid;
    private String task_id;
    private String task_name;
    private int task_type;
    private int reward_type;
    private int reward;//任务完成数量
    private int get_reward;//已领取奖励任务
    private int max_int;//任务总数
    private String goods_int;
    /**
     * Unlike max_int, which is an int, this is a String, so comparing progress against it requires
     * parsing it first and handling text that is not a number.
     */
    private String min_int;//任务目标
    private int order_by;//任务排序
    /**
     * Two getters and a setter are packed onto a few lines here; the layout does not change their
     * behavior.
     */
    public int getGet_reward() {
        return get_reward;
    }public int getReward_type() {
        return reward_type;
    }
    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }
    /**
     * Declared after the accessors above it, which Java allows. Like goods_int, it is a String
     * with no format check.
     */
    private String goods_number;

    public int getData_id() {
        return data_id;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getReward() {
        return reward;
    }

    /**
     * Stores any int, including negative values or one above max_int; nothing here keeps reward
     * within a range.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setGet_reward(int get_reward) {
        this.get_reward = get_reward;
    }

    public String getMin_int() {
        return min_int;
    }

    public void setMin_int(String min_int) {
        this.min_int = min_int;
    }

    public int getMax_int() {
        return max_int;
    }

    public void setMax_int(int max_int) {
        this.max_int = max_int;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getGoods_int() {
        return goods_int;
    }

    public void setGoods_int(String goods_int) {
        this.goods_int = goods_int;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }
}
