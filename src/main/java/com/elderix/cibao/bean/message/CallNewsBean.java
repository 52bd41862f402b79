/*
 * Marks call entries as item type 1 for a multi-type list adapter.
 */
package com.elderix.cibao.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CallNewsBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
