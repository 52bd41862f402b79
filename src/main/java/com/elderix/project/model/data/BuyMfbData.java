/*
 * Price string and checked flag, read-only through getters, without setters.
 */
package com.elderix.project.model.data;

public class BuyMfbData {

    private String price;
    private boolean checked;

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }
}
