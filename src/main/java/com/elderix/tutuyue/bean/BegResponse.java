/*
 * Holds one gift entry of nine fields, either constructed in full or created empty and filled
 * through setters. Each accessor stores or returns the field unchanged, with no validation of
 * names, prices or counts.
 */
package com.elderix.tutuyue.bean;

public class BegResponse {
    /**
     * Boxed Long, null after the no-arg constructor.
     */
    private Long id;
    private String gift_id;
    private String gift_name;
    private String gfit_pic;
    private String gift_iocn;
    private String gift_effects;
    /**
     * gift_money is an int and defaults to 0, while price_number and number are Strings.
     * Arithmetic on those two needs parsing first, e.g. Integer.parseInt("3") before multiplying
     * by gift_money.
     */
    private int gift_money;
    private String price_number;
    private String number;

    /**
     * Argument order follows field order. Because most parameters are Strings, swapped String
     * arguments still compile and are stored in the wrong fields.
     */
    public BegResponse(Long id, String gift_id, String gift_name, String gfit_pic, String gift_iocn, String gift_effects, int gift_money, String price_number, String number) {
        this.id = id;
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.gfit_pic = gfit_pic;
        this.gift_iocn = gift_iocn;
        this.gift_effects = gift_effects;
        this.gift_money = gift_money;
        this.price_number = price_number;
        this.number = number;
    }

    public BegResponse() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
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

    public String getGift_effects() {
        return gift_effects;
    }

    public void setGift_effects(String gift_effects) {
        this.gift_effects = gift_effects;
    }

    public int getGift_money() {
        return gift_money;
    }

    public void setGift_money(int gift_money) {
        this.gift_money = gift_money;
    }

    public String getPrice_number() {
        return price_number;
    }

    public void setPrice_number(String price_number) {
        this.price_number = price_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
