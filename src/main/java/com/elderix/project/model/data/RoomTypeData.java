/*
 * Wraps a list of RoomType items as one multi-item list entry whose view type is fixed at 1.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.tutuyue.bean.RoomType;

import java.util.List;

public class RoomTypeData implements MultiItemEntity {

    private List<RoomType> mRoomTypes;

    public List<RoomType> getRoomTypes() {
        return mRoomTypes;
    }

    public void setRoomTypes(List<RoomType> mRoomTypes) {
        this.mRoomTypes = mRoomTypes;
    }

    /**
     * A constant with no field or setter behind it, unlike the settable type of the reward
     * classes.
     */
    @Override
    public int getItemType() {
        return 1;
    }

}
