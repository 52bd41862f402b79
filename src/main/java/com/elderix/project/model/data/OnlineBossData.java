/*
 * List entry for an online user, which a BaseQuickAdapter multi-type list can place by item type;
 * getItemType fixes that type at 3 for every instance. Besides user id, picture, name, sex and
 * creation time, it carries five int type slots. Each slot defaults to 0 and is set on its own.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnlineBossData implements MultiItemEntity {
    private String userid;
    private String user_pic;
    private String username;
    private int typeID_0;//RED、CJ
    private int typeID_1;//图腾类
    private int typeID_2;//礼物巨人卡
    private int typeID_3;//超级守护类型
    private int typeID_4;//vip类型
    private String user_sex;

    public int getTypeID_0() {
        return typeID_0;
    }

    public void setTypeID_0(int typeID_0) {
        this.typeID_0 = typeID_0;
    }

    public int getTypeID_1() {
        return typeID_1;
    }

    public void setTypeID_1(int typeID_1) {
        this.typeID_1 = typeID_1;
    }

    public int getTypeID_2() {
        return typeID_2;
    }

    public void setTypeID_2(int typeID_2) {
        this.typeID_2 = typeID_2;
    }

    public int getTypeID_3() {
        return typeID_3;
    }

    public void setTypeID_3(int typeID_3) {
        this.typeID_3 = typeID_3;
    }

    public int getTypeID_4() {
        return typeID_4;
    }

    public void setTypeID_4(int typeID_4) {
        this.typeID_4 = typeID_4;
    }

    /**
     * Sex is held twice, as this boolean and as the user_sex String; the setters do not keep the
     * two in step.
     */
    private boolean sex;

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_createtime() {
        return user_createtime;
    }

    public void setUser_createtime(String user_createtime) {
        this.user_createtime = user_createtime;
    }

    private String user_createtime;

    /**
     * Returns the constant 3 whatever the field values, so every instance shares one view type in
     * a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
