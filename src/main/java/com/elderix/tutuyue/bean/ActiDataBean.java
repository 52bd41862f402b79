/*
 * Plain data holder for one gift activity record: display name, total payment, gift id and count,
 * an order index, two image references and a count of prizes drawn. Amounts other than the order
 * index are held as strings, so callers parse them before doing arithmetic.
 */
package com.elderix.tutuyue.bean;

public class ActiDataBean {

    private String name;//名称，文字
    private String moneyall;//支付总金额Integer
    private String gift_id;//礼物ID
    private String gift_number;//礼物数量
    private int group_order;//订单的排序 序号
    private String gfit_pic;//礼物事件图片
    private String gift_iocn;//礼物的图标
    private String gift_Draw_number;//获得的奖品数量
    /**
     * Not set by either constructor; only setNumber assigns it, so it is null until then.
     */
    private String number;

    /**
     * Sets eight of the nine fields in declaration order; number stays null.
     */
    public ActiDataBean(String name, String moneyall, String gift_id, String gift_number, int group_order, String gfit_pic, String gift_iocn, String gift_Draw_number) {
        super();
        this.name = name;
        this.moneyall = moneyall;
        this.gift_id = gift_id;
        this.gift_number = gift_number;
        this.group_order = group_order;
        this.gfit_pic = gfit_pic;
        this.gift_iocn = gift_iocn;
        this.gift_Draw_number = gift_Draw_number;
    }

    /**
     * Leaves every field at its default: null for the strings and 0 for group_order.
     */
    public ActiDataBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_number() {
        return gift_number;
    }

    public void setGift_number(String gift_number) {
        this.gift_number = gift_number;
    }

    public int getGroup_order() {
        return group_order;
    }

    public void setGroup_order(int group_order) {
        this.group_order = group_order;
    }

    public String getGfit_pic() {
        return gfit_pic;
    }

    public void setGfit_pic(String gfit_pic) {
        this.gfit_pic = gfit_pic;
    }

    public String getGift_iocn() {
        return gift_iocn;
    }

    public void setGift_iocn(String gift_iocn) {
        this.gift_iocn = gift_iocn;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGift_Draw_number() {
        return gift_Draw_number;
    }

    public void setGift_Draw_number(String gift_Draw_number) {
        this.gift_Draw_number = gift_Draw_number;
    }
}
