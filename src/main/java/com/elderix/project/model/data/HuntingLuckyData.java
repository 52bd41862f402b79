/*
 * Holds a creation time, gift name, gift number and user name, with getters but no constructor or
 * setters. The fields therefore keep their defaults unless set by reflection.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuntingLuckyData implements MultiItemEntity {

    private long createtime;
    private String gift_name;
    private String gift_number;
    private String username;

    public long getCreatetime() {
        return createtime;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_number() {
        return gift_number;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int getItemType() {
        // The fixed value 33 gives every instance the same adapter view type.
        return 33;
    }
}
