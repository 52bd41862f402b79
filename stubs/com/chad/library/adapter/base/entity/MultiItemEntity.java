package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that tells a multi-type
 * adapter which layout type it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
