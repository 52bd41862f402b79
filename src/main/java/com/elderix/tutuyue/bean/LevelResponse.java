/*
 * Wraps two lists returned together, UserData with LevelData entries and IconData with LevelIcon
 * entries. Both stay null until set, and the getters return the stored list itself.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class LevelResponse {

    /**
     * UserExp : 7643
     * UserLevel : 38
     * MinExp : 7643
     * MaxExp : 12992
     * NeedExp : 5349
     */

    private List<LevelData> UserData;

    /**
     * Title : Lv1-10Lv.png
     * SortID : 1
     */
    private List<LevelIcon> IconData;

    public List<LevelData> getUserData() {
        return UserData;
    }

    public void setUserData(List<LevelData> userData) {
        UserData = userData;
    }

    public List<LevelIcon> getIconData() {
        return IconData;
    }

    public void setIconData(List<LevelIcon> iconData) {
        IconData = iconData;
    }
}
