package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tag on the home screen: its icon and what it opens (type).
 */
public class HomeTagData implements MultiItemEntity {

    private int resId;
    private int type;

    public HomeTagData(int resId, int type) {
        this.resId = resId;
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 20;
    }
}
