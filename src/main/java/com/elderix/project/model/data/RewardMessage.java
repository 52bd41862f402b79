/*
 * Mutable record of a reward message: a Long id, the owning userId, an order_id with order_info,
 * the sender's name and picture, a title and a long time. It can be built empty and filled through
 * setters, or built whole by the eight-argument constructor. Every instance reports the same
 * adapter view type.
 */
package com.elderix.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RewardMessage implements MultiItemEntity {
    /**
     * Boxed Long, so an instance can carry no id at all; the no-argument constructor leaves it
     * null, while a primitive would have been 0.
     */
    private Long id;
    private String userId;
    private String order_id;
    private String order_info;
    private String send_user_pic;
    private String send_username;
    private String title;
    private long time;

    /**
     * Six of the parameters are Strings in a row, so swapping two at a call site still compiles;
     * keep callers in the declared order, userId through title.
     */
    public RewardMessage(Long id, String userId, String order_id, String order_info, String send_user_pic, String send_username, String title, long time) {
        this.id = id;
        this.userId = userId;
        this.order_id = order_id;
        this.order_info = order_info;
        this.send_user_pic = send_user_pic;
        this.send_username = send_username;
        this.title = title;
        this.time = time;
    }

    public RewardMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Always 25, so a multi-item adapter renders every RewardMessage with the layout registered
     * under that type.
     */
    @Override
    public int getItemType() {
        return 25;
    }
}
