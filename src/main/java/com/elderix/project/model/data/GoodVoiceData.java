/*
 * Holds one entry whose fields are all Strings and defines a natural order over it: ascending by
 * group_id, then descending by gift_price within a group. Both keys are parsed from text on each
 * comparison, so only entries whose group_id and gift_price hold decimal integers can be sorted.
 */
package com.elderix.project.model.data;

public class GoodVoiceData implements Comparable<GoodVoiceData> {
    private String user_pic;
    private String username;
    private String data_id;
    private String userid;
    private String gift_price;
    private String group_id;
    private String typeid;
    private String activity_id;
    private String activity_number;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_number() {
        return activity_number;
    }

    public void setActivity_number(String activity_number) {
        this.activity_number = activity_number;
    }

    @Override
    public int compareTo(GoodVoiceData goodVoiceData) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // one bad group_id aborts the whole sort.
        if (Integer.parseInt(this.getGroup_id())<Integer.parseInt(goodVoiceData.getGroup_id())) {
            return -1;
        } else if (Integer.parseInt(this.getGroup_id())==Integer.parseInt(goodVoiceData.getGroup_id())) {
            // Subtracting this price from the other's puts the higher price first; for example,
            // this "30" against other "50" gives 20, a positive result, so this entry sorts after
            // the other.
            return Integer.parseInt(goodVoiceData.getGift_price()) - Integer.parseInt(this.getGift_price());
        } else {
            return 1;
        }
    }
}
