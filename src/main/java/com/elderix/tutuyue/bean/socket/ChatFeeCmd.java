package com.elderix.tutuyue.bean.socket;

/**
 * Sets the user's price for messages (type 1) or calls (type 2); the server answers G17.
 * "α|userId-0|G17|price-type|γ".
 */
public class ChatFeeCmd {

    private final String userId;
    private final String price;
    private final String type;

    public ChatFeeCmd(String userId, String price, String type) {
        this.userId = userId;
        this.price = price;
        this.type = type;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|G17|" + price + "-" + type + "|γ";
    }
}
