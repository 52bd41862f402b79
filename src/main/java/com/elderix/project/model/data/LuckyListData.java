/*
 * Holds one received gift: a count, the receiver's name and picture, a createtime, and the gift's
 * name and picture. No setter or constructor assigns a field, so values can only arrive by
 * reflection.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LuckyListData implements MultiItemEntity {

    private String get_gift_number;
    private String username;
    private long createtime;
    private String gift_name;
    private String giftpic;
    private String userpic;

    public String getGet_gift_number() {
        return get_gift_number;
    }

    public String getUsername() {
        return username;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public String getUserpic() {
        return userpic;
    }

    /**
     * Returns 19 for every instance, so a multi-item adapter always draws this entity with the
     * layout registered under 19.
     */
    @Override
    public int getItemType() {
        return 19;
    }
}
