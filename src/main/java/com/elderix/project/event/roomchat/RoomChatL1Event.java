/*
 * Mutable carrier for eight string values of a room chat event, each set and read through its own
 * setter and getter. There is no constructor or parsing, so each field stays null until its setter
 * runs.
 */
package com.elderix.project.event.roomchat;

public class RoomChatL1Event {

    private String code;
    private String userId;
    private String tokenCloud;
    /**
     * goldTotal, diamondTotal and topCount are text even where they look numeric. A caller doing
     * arithmetic must parse them and decide what null or unparsable text means.
     */
    private String goldTotal;
    private String diamondTotal;
    private String complete;
    private String topCount;
    private String gameType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTokenCloud() {
        return tokenCloud;
    }

    public void setTokenCloud(String tokenCloud) {
        this.tokenCloud = tokenCloud;
    }

    public String getGoldTotal() {
        return goldTotal;
    }

    public void setGoldTotal(String goldTotal) {
        this.goldTotal = goldTotal;
    }

    public String getDiamondTotal() {
        return diamondTotal;
    }

    public void setDiamondTotal(String diamondTotal) {
        this.diamondTotal = diamondTotal;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getTopCount() {
        return topCount;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
