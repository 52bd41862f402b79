/*
 * Mutable account profile: channelId, headPortrait, nickName, an int sex and tokenName, each with
 * a plain getter and setter and no checks.
 */
package com.elderix.project.model.data;

public class ThirdPartyData {

    private String channelId;
    private String headPortrait;
    private String nickName;
    /**
     * The int codes are not defined in this class; a new instance holds 0 until setSex runs.
     */
    private int sex;
    private String tokenName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
