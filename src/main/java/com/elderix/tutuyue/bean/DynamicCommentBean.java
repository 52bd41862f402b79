/*
 * Holds one comment row for a multi-type list as nine String fields exposed by getters only.
 * getItemType always returns 15, so the adapter selects the comment layout for it.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DynamicCommentBean implements MultiItemEntity {

    /**
     * grade_sum and createtime are Strings here, unlike the long createtime of other beans in this
     * package, so callers format or parse them themselves.
     */
    private String grade_sum;
    private String comment_body_cont;
    private String createtime;
    private String name_nike;
    private String user_charm_lev_addres;
    private String user_pic;
    private String user_sex_addres;
    private String user_treasure_lev_addres;
    private String user_vip_pic_addres;

    public String getGrade_sum() {
        return grade_sum;
    }

    public String getComment_body_cont() {
        return comment_body_cont;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getName_nike() {
        return name_nike;
    }

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    @Override
    public int getItemType() {
        return 15;
    }
}
