/*
 * Holds one VIP offer as String id, price, name, background and money values plus an attached
 * UserVipDataResponse. Each has a getter and setter that store and return the value unchanged.
 */
package com.elderix.project.model.data;

import com.elderix.tutuyue.bean.UserVipDataResponse;

import java.io.Serializable;

/**
 * Default Java serialization also writes the userVipDataResponse object, so a non-null value whose
 * class is not Serializable makes writing fail with NotSerializableException. No serialVersionUID
 * is declared, so the runtime derives one from the class shape, and changing the fields changes
 * that id.
 */
public class VipEntity implements Serializable {
    private String vipId;
    private String vipPrice;
    private String vipName;
    private String vipBg;
    private String vipMoney;

    private UserVipDataResponse userVipDataResponse;

    public String getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(String vipMoney) {
        this.vipMoney = vipMoney;
    }

    public UserVipDataResponse getUserVipDataResponse() {
        return userVipDataResponse;
    }

    public void setUserVipDataResponse(UserVipDataResponse userVipDataResponse) {
        this.userVipDataResponse = userVipDataResponse;
    }

    private String vipStopTime;

    public String getVipBg() {
        return vipBg;
    }

    public void setVipBg(String vipBg) {
        this.vipBg = vipBg;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
