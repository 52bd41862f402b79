/*
 * Looks up gift entries in the local database. Every call loads all Gift rows through the DAO and
 * walks each row's nested gift_value list, so the cost grows with the total number of entries.
 */
package com.elderix.project.utils;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftUtils {
    /**
     * 根据id查找礼物
     *
     * @param id 礼物的ID
     * @return 返回礼物对象
     */
    public static Gift.GiftValueBean queryGiftById(String id) {
        // The ids are compared as strings, so "12" matches a numeric id of 12. The first match in
        // load order wins, and null is returned when nothing matches.
        List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
        for (Gift gift : gifts) {
            for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                if (("" + giftValueBean.getId()).equals(id)) {
                    return giftValueBean;
                }
            }
        }
        return null;
    }


    /**
     * 获取所有礼物
     *
     * @return 获取所有礼物
     */
    public static List<Gift.GiftValueBean> queryGiftAll() {
        List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
        List<Gift.GiftValueBean> giftList = new ArrayList<>();
        for (Gift gift : gifts) {
            // Only entries whose draw_multiple_three is exactly 0 are kept, and their load order
            // is preserved.
            for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                //排除抽卡包礼物
                if (giftValueBean.getDraw_multiple_three() == 0) {
                    giftList.add(giftValueBean);
                }
            }
        }
        return giftList;
    }


}
