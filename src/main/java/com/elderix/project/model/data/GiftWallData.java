/*
 * Holds one gift-wall entry and defines its natural order: entries with a larger show value come
 * first, and within the same show value the higher price comes first. Sorting uses only show and
 * price, so id, name, icon and giftNum play no part in the order.
 */
package com.elderix.project.model.data;

public class GiftWallData implements Comparable<GiftWallData>{
    private String giftNum;
    private String gift_name;
    private String gift_iocn;
    private int id;
    private double price;
    private int show;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_iocn() {
        return gift_iocn;
    }

    public void setGift_iocn(String gift_iocn) {
        this.gift_iocn = gift_iocn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int compareTo(GiftWallData giftWallData) {
        // Example: this.show 3 against other.show 1 takes this branch and returns -1, so this
        // entry sorts before the other.
        if (giftWallData.getShow() < this.getShow()) {
            return -1;
        } else if (this.getShow() == giftWallData.getShow()) {
            // Prices are compared exactly, so prices less than 1 apart still order higher first.
            // For example, 5.9 comes before 5.2.
            return Double.compare(giftWallData.getPrice(), this.getPrice());
        } else {
            return 1;
        }
    }
}
