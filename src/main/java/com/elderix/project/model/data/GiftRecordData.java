/*
 * Holds eleven fields that are set only through setters after the default constructor, and each
 * getter returns its field unchanged, so any formatting or calculation is left to the caller.
 */
package com.elderix.project.model.data;

public class GiftRecordData {

    private String send_name;
    private String accept_name;
    /**
     * price_number and the two user ids are ints, while gift_money and diamond_earnings are
     * Strings, so those amounts arrive as text and any arithmetic on them needs parsing first.
     */
    private int price_number;
    private String gift_name;
    private String gift_money;
    private String diamond_earnings;
    private int send_userid;
    private int accept_userid;
    /**
     * A long that stays 0 until setCreatetime is called; collectDate is separate text and is not
     * derived from it.
     */
    private long createtime;
    private String collectDate;
    private int PageView_RowNo;

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public int getPrice_number() {
        return price_number;
    }

    public void setPrice_number(int price_number) {
        this.price_number = price_number;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_money() {
        return gift_money;
    }

    public void setGift_money(String gift_money) {
        this.gift_money = gift_money;
    }

    public String getDiamond_earnings() {
        return diamond_earnings;
    }

    public void setDiamond_earnings(String diamond_earnings) {
        this.diamond_earnings = diamond_earnings;
    }

    public int getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(int send_userid) {
        this.send_userid = send_userid;
    }

    public int getAccept_userid() {
        return accept_userid;
    }

    public void setAccept_userid(int accept_userid) {
        this.accept_userid = accept_userid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public int getPageView_RowNo() {
        return PageView_RowNo;
    }

    /**
     * The parameter pageView_RowNo differs from the field PageView_RowNo only in case, and Java
     * names are case-sensitive, so the bare assignment writes the field without needing this.
     */
    public void setPageView_RowNo(int pageView_RowNo) {
        PageView_RowNo = pageView_RowNo;
    }



}
