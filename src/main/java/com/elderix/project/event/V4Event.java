/*
 * The constructor parses the whole result string once into fields, which are never reassigned
 * afterwards and are read only through getters.
 */
package com.elderix.project.event;

/**
 * Slot machine result: "oneIndex-twoIndex-threeIndex-num-picUrl", num being the prize count.
 */
public class V4Event {

    private int oneIndex;
    private int twoIndex;
    private int threeIndex;
    private int num;
    private String picUrl;

    public V4Event(String msg) {
        // The limit of 5 keeps any later dashes inside picUrl, so "1-2-3-5-a-b" gives picUrl
        // "a-b". "2-0-4" gives num 0 and picUrl null. Fewer than three parts, or a non-numeric
        // part among the first four, throws.
        String[] split = msg.split("-", 5);
        this.oneIndex = Integer.parseInt(split[0]);
        this.twoIndex = Integer.parseInt(split[1]);
        this.threeIndex = Integer.parseInt(split[2]);
        this.num = split.length > 3 ? Integer.parseInt(split[3]) : 0;
        this.picUrl = split.length > 4 ? split[4] : null;
    }

    public int getOneIndex() {
        return oneIndex;
    }

    public int getTwoIndex() {
        return twoIndex;
    }

    public int getThreeIndex() {
        return threeIndex;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
