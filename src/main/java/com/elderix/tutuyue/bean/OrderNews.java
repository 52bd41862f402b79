/*
 * Holds one order notice record: a nullable Long id, the user and order ids, a status, the text
 * and a time, all as Strings. The full constructor sets every field at once, while the no-argument
 * one leaves every field null for the setters to fill.
 */
package com.elderix.tutuyue.bean;

public class OrderNews {
    /**
     * id is a boxed Long, so it can be null; the no-argument constructor leaves it that way until
     * setId is called.
     */
    private Long id;
    private String userId;
    private String orderid;
    private String orderStatus;
    private String content;
    private String time;

    public OrderNews(Long id, String userId, String orderid, String orderStatus, String content, String time) {
        this.id = id;
        this.userId = userId;
        this.orderid = orderid;
        this.orderStatus = orderStatus;
        this.content = content;
        this.time = time;
    }

    public OrderNews() {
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

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
