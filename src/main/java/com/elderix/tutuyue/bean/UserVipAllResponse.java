package com.elderix.tutuyue.bean;

import com.elderix.project.model.data.VipData;

import java.util.List;

/**
 * The VIP levels (uservipall): one dictionary row per level.
 */
public class UserVipAllResponse {
    private List<VipData> user_privileged;

    public List<VipData> getUser_privileged() {
        return user_privileged;
    }
}
