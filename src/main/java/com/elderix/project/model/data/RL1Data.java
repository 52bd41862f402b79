/*
 * Holds a relation summary: icon, love, level, background and experience strings, plus a list of
 * DataBean entries that each carry one user's id, name, picture, sex and several picture
 * addresses. Every method is a plain accessor, so unset strings read as null and the list reads as
 * null until setData is called. Neither this class nor DataBean implements Serializable.
 */
package com.elderix.project.model.data;

import java.util.List;

public class RL1Data {

    private String user_rele_icon;
    private String user_alllove;

    /**
     * Level and experience are Strings here, so any comparison or progress math needs parsing by
     * the caller.
     */
    private String user_relat_lev;
    private String user_relat_showbg;
    private String user_relat_exp;
    /**
     * Entries keep the order they were supplied in; the class neither sorts nor removes
     * duplicates.
     */
    private List<DataBean> data;

    public String getUser_rele_icon() {
        return user_rele_icon;
    }

    public void setUser_rele_icon(String user_rele_icon) {
        this.user_rele_icon = user_rele_icon;
    }

    public String getUser_alllove() {
        return user_alllove;
    }

    public void setUser_alllove(String user_alllove) {
        this.user_alllove = user_alllove;
    }

    public String getUser_relat_exp() {
        return user_relat_exp;
    }

    public void setUser_relat_exp(String user_relat_exp) {
        this.user_relat_exp = user_relat_exp;
    }

    public String getUser_relat_lev() {
        return user_relat_lev;
    }

    public void setUser_relat_lev(String user_relat_lev) {
        this.user_relat_lev = user_relat_lev;
    }

    public String getUser_relat_showbg() {
        return user_relat_showbg;
    }

    public void setUser_relat_showbg(String user_relat_showbg) {
        this.user_relat_showbg = user_relat_showbg;
    }

    /**
     * Returns the stored list itself, so changes by a caller alter this object; null when unset.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; all fields are Strings except the sex flag.
     */
    public static class DataBean {

        private String user_charm_pic_addres;
        private String user_treasure_pic_addres;
        private String user_vip_pic_addres;
        private String user_sex_addres;
        private String userloginid;
        /**
         * Frame and icon strings are stored independently; the class does not check that both are
         * present.
         */
        private String user_employ_frame;
        private String user_employ_icon;
        private String user_pic;
        private String username;
        /**
         * Held as a String id, unlike the int ids in RealNameData and UserMedalBean.
         */
        private String userid;
        /**
         * False when absent, so a missing value cannot be told apart from an explicit false.
         */
        private boolean user_sex;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isUser_sex() {
            return user_sex;
        }

        public void setUser_sex(boolean user_sex) {
            this.user_sex = user_sex;
        }

        public String getUserloginid() {
            return userloginid;
        }

        public void setUserloginid(String userloginid) {
            this.userloginid = userloginid;
        }

        public String getUser_treasure_pic_addres() {
            return user_treasure_pic_addres;
        }

        public void setUser_treasure_pic_addres(String user_treasure_pic_addres) {
            this.user_treasure_pic_addres = user_treasure_pic_addres;
        }

        public String getUser_charm_pic_addres() {
            return user_charm_pic_addres;
        }

        public void setUser_charm_pic_addres(String user_charm_pic_addres) {
            this.user_charm_pic_addres = user_charm_pic_addres;
        }

        public String getUser_vip_pic_addres() {
            return user_vip_pic_addres;
        }

        public void setUser_vip_pic_addres(String user_vip_pic_addres) {
            this.user_vip_pic_addres = user_vip_pic_addres;
        }

        public String getUser_sex_addres() {
            return user_sex_addres;
        }

        public void setUser_sex_addres(String user_sex_addres) {
            this.user_sex_addres = user_sex_addres;
        }

        public String getUser_employ_icon() {
            return user_employ_icon;
        }

        public void setUser_employ_icon(String user_employ_icon) {
            this.user_employ_icon = user_employ_icon;
        }

        public String getUser_employ_frame() {
            return user_employ_frame;
        }

        public void setUser_employ_frame(String user_employ_frame) {
            this.user_employ_frame = user_employ_frame;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

    }
}
