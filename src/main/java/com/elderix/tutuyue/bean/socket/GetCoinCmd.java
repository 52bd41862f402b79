package com.elderix.tutuyue.bean.socket;

/**
 * Request for the current balance.
 */
public class GetCoinCmd {

    private String userId;
    private String type;

    public GetCoinCmd(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }
}
