/*
 * Maps one level icon entry: the icon reference, a title such as the sample Lv1-10Lv.png, and a
 * SortID for ordering.
 */
package com.elderix.tutuyue.bean;

public class LevelIcon {


    /**
     * Title : Lv1-10Lv.png
     * SortID : 1
     */

    private String LevelIcon;
    private String Title;
    /**
     * Primitive int, so a missing SortID reads as 0.
     */
    private int SortID;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        LevelIcon = levelIcon;
    }

    public int getSortID() {
        return SortID;
    }

    public void setSortID(int sortID) {
        SortID = sortID;
    }

}
