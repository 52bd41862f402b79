package com.elderix.tutuyue.bean.eventbus;

/**
 * A change of the gift bag: a gift id and count, or (one-argument form) the whole gift list text.
 */
public class BagChange {

    private int type;
    private String giftId;
    private String num;
    private String giftList;

    public BagChange(int type, String giftId, String num) {
        this.type = type;
        this.giftId = giftId;
        this.num = num;
    }

    public BagChange(int type, String giftList) {
        this.type = type;
        this.giftList = giftList;
    }

    public int getType() {
        return type;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getNum() {
        return num;
    }

    public String getGiftList() {
        return giftList;
    }
}
