package com.elderix.tutuyue.bean.socket;

/**
 * Main-socket frame setting a call price: α|userId-0|M76|price-type|γ.
 */
public class ChatFeeCmd {

    private String userId;
    private String price;
    private String type;

    public ChatFeeCmd(String userId, String price, String type) {
        this.userId = userId;
        this.price = price;
        this.type = type;
    }

    @Override
    public String toString() {
        return "α|" + userId + "-0|M76|" + price + "-" + type + "|γ";
    }
}
