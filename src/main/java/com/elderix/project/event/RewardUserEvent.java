package com.elderix.project.event;

/**
 * Asks to reward a user from the relations list: that user's id and nickname.
 */
public class RewardUserEvent {

    private String userId;
    private String nickName;

    public RewardUserEvent(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
