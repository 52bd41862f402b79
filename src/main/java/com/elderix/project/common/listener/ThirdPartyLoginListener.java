package com.elderix.project.common.listener;

import com.elderix.project.model.data.ThirdPartyData;

/*
 * 第三方登录回调
 */
public interface ThirdPartyLoginListener {
    /***
     * 第三方登录成功之后，给了回调
     */
    void onThirdPartyLogin(ThirdPartyData thirdPartyData);

}
