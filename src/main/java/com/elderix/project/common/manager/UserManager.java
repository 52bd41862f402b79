/*
 * Lazily created singleton, via a holder class, for the current user's data: the id comes from
 * shared preferences, while the full record is read from and written to the DAO-backed database.
 */
package com.elderix.project.common.manager;

import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.SharepreferencesUtils;

public class UserManager {
    private UserManager() {
    }

    /**
     * 描述： 获取单例对象
     *
     * @return UserManager
     */
    public static UserManager getInstance() {
        return UserManager.Holder.USER_MANAGER;
    }


    /***
     * 获取存储的userId
     */
    public String getUserId() {
        return SharepreferencesUtils.getString("user_ID", "");
    }

    public UserData getUserData() {
        // unique() expects at most one UserData row; with no row it yields null.
        UserData userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        return userData;
    }

    public void setUserData(UserData userData) {
        DbHelper.getInstance().getDaoSession().getUserDataDao().update(userData);
    }

    public boolean isSeiyu() {
        boolean isSeiyu = false;
        try {
            // Only the value "2" yields true; any failure, such as no stored user or a null
            // sound_audi, falls back to false.
            isSeiyu = getUserData().getSound_audi().equals("2");
        } catch (Exception e) {
            isSeiyu = false;
        }
        return isSeiyu;

    }


    /**
     * 描述： 单例，静态内部类
     */
    private static class Holder {
        private static final UserManager USER_MANAGER = new UserManager();
    }

}
