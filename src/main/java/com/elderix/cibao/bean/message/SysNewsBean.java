package com.elderix.cibao.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The system-message row at the top of the message list, with its unread count.
 */
public class SysNewsBean implements MultiItemEntity {

    private int unReadCount;

    public SysNewsBean(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
