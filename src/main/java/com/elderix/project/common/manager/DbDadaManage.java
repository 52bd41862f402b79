/*
 * Finds a single cached record by loading every row of a DAO table and scanning it in order,
 * returning the first match or null; no query filter narrows the load.
 */
package com.elderix.project.common.manager;

import com.elderix.project.model.data.McvIconData;
import com.elderix.tutuyue.bean.ShopUserResponse;

import java.util.List;

public class DbDadaManage {
    /**
     * 按id查询用户信息
     *
     * @param useId
     * @return 未找到时返回null
     */
    public static ShopUserResponse queryShopUserById(String useId) {
        List<ShopUserResponse> datas = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
        for (ShopUserResponse item : datas) {
            // useId is the receiver of equals, so it must not be null; a row with a null id simply
            // does not match.
            if (useId.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 查询vip图标
     *
     * @param useId
     * @return 未找到时返回null
     */
    public static McvIconData queryVipIconById(String useId) {
        List<McvIconData> datas = DbHelper.getInstance().getDaoSession().getMcvIconDataDao().loadAll();
        for (McvIconData item : datas) {
            // Matches on the row's group_values field rather than an id field; the first matching
            // row wins.
            if (item.getGroup_values().equals(useId)) {
                return item;
            }
        }
        return null;
    }



}
