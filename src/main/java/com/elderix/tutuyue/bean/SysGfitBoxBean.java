/*
 * Holds one gift-box record: an int id, a type name with two int type codes, a gift_box_int value
 * and an expiry date. It is filled either all at once through the full constructor or field by
 * field through the setters.
 */
package com.elderix.tutuyue.bean;

public class SysGfitBoxBean {
    private int id;
    private String typename;
    private int typeid;
    private int typeint;
    /**
     * Kept as a String despite its name; nothing here turns it into a number, so callers convert
     * it themselves.
     */
    private String gift_box_int;
    /**
     * Stored as the raw string supplied; no date parsing or validation happens in this class.
     */
    private String gift_expiry_date;

    public SysGfitBoxBean(int id, String typename, int typeid, int typeint, String gift_box_int, String gift_expiry_date) {
        this.id = id;
        this.typename = typename;
        this.typeid = typeid;
        this.typeint = typeint;
        this.gift_box_int = gift_box_int;
        this.gift_expiry_date = gift_expiry_date;
    }

    /**
     * Leaves every int at 0 and both strings null, so callers must set fields before reading them.
     */
    public SysGfitBoxBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getTypeint() {
        return typeint;
    }

    public void setTypeint(int typeint) {
        this.typeint = typeint;
    }

    public String getGift_box_int() {
        return gift_box_int;
    }

    public void setGift_box_int(String gift_box_int) {
        this.gift_box_int = gift_box_int;
    }

    public String getGift_expiry_date() {
        return gift_expiry_date;
    }

    public void setGift_expiry_date(String gift_expiry_date) {
        this.gift_expiry_date = gift_expiry_date;
    }
}
