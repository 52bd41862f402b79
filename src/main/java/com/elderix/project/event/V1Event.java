/*
 * Splits a dash-separated code string into a code, an action flag, min and max values, a
 * multi-line description and a picture URL. Any dash inside a segment is treated as a separator,
 * so no part can contain one.
 */
package com.elderix.project.event;

public class V1Event {

    private String code;


    private String actionFlag;

    private String min;


    private String max;


    private String desc;

    private String picUrl;

    /**
     * A string without a dash becomes the code and leaves the other fields null. With a dash but
     * fewer than six segments, the code becomes "201" and the other fields stay null.
     * "c-f-1-9-x-y-p" gives code c, flag f, min 1, max 9, desc "x\ny\n" and picUrl p, while
     * exactly six segments give a one-line desc. Trailing empty segments are dropped by split.
     */
    public V1Event(String code) {

        if (!code.contains("-")) {
            this.code = code;
        } else {

            String[] split = code.split("-");
            if (split.length >= 6) {
                this.code = split[0];

                this.actionFlag = split[1];

                this.min = split[2];

                this.max = split[3];

                // 中间各段拼成多行描述，最后一段为图片地址
                StringBuilder sb = new StringBuilder();
                for (int i = 4; i < split.length - 1; i++) {
                    sb.append(split[i]);
                    sb.append("\n");
                }
                this.desc = sb.toString();

                this.picUrl = split[split.length - 1];
            } else {
                this.code = "201";
            }

        }


    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(String actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Parses max again on every call. It throws NumberFormatException when max is null, which
     * happens for inputs without a dash or with too few segments, or when max is not numeric.
     */
    public int getMax() {
        return Integer.parseInt(max);
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
