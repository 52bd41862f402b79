/*
 * Wraps a list of RoomListResponse items as one multi-item list entry whose view type is fixed at
 * 2, next to RoomTypeData's 1.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.tutuyue.bean.RoomListResponse;

import java.util.List;

public class RoomTypeTwoData implements MultiItemEntity {

    private List<RoomListResponse> mRoomListResponses;

    public List<RoomListResponse> getRoomListResponses() {
        return mRoomListResponses;
    }

    public void setRoomListResponses(List<RoomListResponse> mRoomListResponses) {
        this.mRoomListResponses = mRoomListResponses;
    }

    /**
     * Returns 2 for every instance; no field or setter can change it.
     */
    @Override
    public int getItemType() {
        return 2;
    }

}
