/*
 * Holds one user's count, money and rate figures, all as Strings, plus an int type. There is a
 * getter and setter for each field and nothing is computed.
 */
package com.elderix.project.model.data;

public class SkillAccpetPerData {
    /**
     * The fields start with capitals while the setter parameters start in lower case, so the
     * setters can assign without this. If a parameter were renamed to match its field, the
     * assignment would assign the parameter to itself and leave the field unchanged.
     */
    private String UserID;
    private String TotalNumber;
    private String SuccessNumber;
    private String FailNumber;
    private String MoneyAll;
    /**
     * Stored as given and never derived from SuccessNumber and TotalNumber, so nothing keeps the
     * three values consistent.
     */
    private String SuccessRate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at 0 and is declared after its accessors, which Java permits.
     */
    private int type=0;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        TotalNumber = totalNumber;
    }

    public String getSuccessNumber() {
        return SuccessNumber;
    }

    public void setSuccessNumber(String successNumber) {
        SuccessNumber = successNumber;
    }

    public String getFailNumber() {
        return FailNumber;
    }

    public void setFailNumber(String failNumber) {
        FailNumber = failNumber;
    }

    public String getMoneyAll() {
        return MoneyAll;
    }

    public void setMoneyAll(String moneyAll) {
        MoneyAll = moneyAll;
    }

    public String getSuccessRate() {
        return SuccessRate;
    }

    public void setSuccessRate(String successRate) {
        SuccessRate = successRate;
    }
}
