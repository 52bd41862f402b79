/*
 * Splits a dash-separated code string into a code, a prize pool name and two jump URLs. Each field
 * is also exposed through a getter and a setter.
 */
package com.elderix.project.event;

/**
 * 房间红包消息 <br/>
 */

public class M201Event {

    private String code;

    /**
     * 该红包名
     */
    private String prizePool;

    private String jumpUrl1;

    private String jumpUrl2;


    /**
     * A string without a dash becomes the code unchanged. "a-b-c-d" gives code a, prizePool b,
     * jumpUrl1 c and jumpUrl2 d, and any segments after the fourth are ignored. With fewer than
     * four segments, such as "a-b", every field stays null, code included. Java's split drops
     * trailing empty segments, so "a-b-c-" has three segments and also leaves everything null. A
     * null argument throws at contains.
     */
    public M201Event(String code) {
        if (!code.contains("-")) {
            this.code = code;
        } else {

            String[] split = code.split("-");
            if (split.length >= 4) {

                this.code = split[0];

                this.prizePool = split[1];

                this.jumpUrl1 = split[2];

                this.jumpUrl2 = split[3];
            }

        }


    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(String prizePool) {
        this.prizePool = prizePool;
    }

    public String getJumpUrl1() {
        return jumpUrl1;
    }

    public void setJumpUrl1(String jumpUrl1) {
        this.jumpUrl1 = jumpUrl1;
    }

    public String getJumpUrl2() {
        return jumpUrl2;
    }

    public void setJumpUrl2(String jumpUrl2) {
        this.jumpUrl2 = jumpUrl2;
    }
}
