package com.elderix.tutuyue.bean.eventbus;

/**
 * The voice call price just set.
 */
public class EditPrice {

    private String price;

    public EditPrice(String price) {
        this.price = price;
    }
}
