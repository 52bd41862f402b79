/*
 * Holds one user's level data and derives display values from it: labels for the current and next
 * level and a progress fraction of UserExp over MaxExp. MinExp is a string and plays no part in
 * the calculation.
 */
package com.elderix.tutuyue.bean;

public class LevelData {

    /**
     * UserExp : 7643
     * UserLevel : 38
     * MinExp : 7643
     * MaxExp : 12992
     * NeedExp : 5349
     */

    private int UserID;
    private int UserExp;
    private int UserLevel;
    private String Icon;
    private String MinExp;
    private int MaxExp;
    private int NeedExp;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserExp() {
        return UserExp;
    }

    public void setUserExp(int userExp) {
        UserExp = userExp;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    /**
     * With UserLevel 38 this returns Lv.38, and getNextLevelExt below returns Lv.39 with no upper
     * bound.
     */
    public String getCurrentLevelExt() {
        return "Lv." + getUserLevel();
    }

    public String getNextLevelExt() {
        return "Lv." + (getUserLevel() + 1);
    }

    public String getMinExp() {
        return MinExp;
    }

    public void setMinExp(String minExp) {
        MinExp = minExp;
    }

    public int getMaxExp() {
        return MaxExp;
    }

    public void setMaxExp(int maxExp) {
        MaxExp = maxExp;
    }

    public int getNeedExp() {
        return NeedExp;
    }

    public void setNeedExp(int needExp) {
        NeedExp = needExp;
    }

    /**
     * Float division: with the sample values, 7643 / 12992 gives about 0.588. A MaxExp of 0 yields
     * Infinity, or NaN when UserExp is also 0, rather than an exception; the result is not limited
     * to 1.
     */
    public float getProgressExt() {
        return getUserExp() / (float) getMaxExp();
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

}
