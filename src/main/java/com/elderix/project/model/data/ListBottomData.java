/*
 * Field-free list entry that always reports MultiItemEntity item type 12.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListBottomData implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 12;
    }
}
