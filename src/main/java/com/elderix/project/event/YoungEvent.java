/*
 * Carries one int action that is meant to be one of the four constants below. The constructor
 * stores any int without checking it against them.
 */
package com.elderix.project.event;

/**
 * 青少年模式消息
 */

public class YoungEvent {

    //跳转修改密码
    public static final int TO_OPEN_PWD = 0;

    public static final int TO_CLOSE_PWD = 1;
    //跳转关闭青少年模式
    public static final int TO_CLOSE_MODE = 2;

    public static final int FINSH = 3;


    private int action;

    public YoungEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
