package com.elderix.tutuyue.bean.socket;

/**
 * Asks for the user's balance; SocketApi.getCoinCmd sends nothing for it.
 */
public class GetCoinCmd {

    private final String userId;
    private final String target;

    public GetCoinCmd(String userId, String target) {
        this.userId = userId;
        this.target = target;
    }
}
