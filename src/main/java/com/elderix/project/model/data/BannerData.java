/*
 * List item wrapping a room's advertisement list. getItemType always returns 6, which a multi-type
 * adapter uses to choose this item's layout, so the value must not collide with other items'
 * types.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.tutuyue.bean.AdBean;

import java.util.List;

/**
 * banner  标签
 */
public class BannerData implements MultiItemEntity {

    /**
     * 广告图片
     */
    private List<AdBean> roomAdList;

    public List<AdBean> getRoomAdList() {
        return roomAdList;
    }

    public void setRoomAdList(List<AdBean> roomAdList) {
        this.roomAdList = roomAdList;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
