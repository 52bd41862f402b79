/*
 * Plain data holder for a user's authentication details, with one getter and setter per field and
 * no validation or logic.
 */
package com.elderix.project.model.data;

/**
 * 用户实名认证信息
 */
public class BankAuthData {

    /**
     * Field names are kept in snake_case with their spelling as is. If the object is filled by
     * name-based deserialization, renaming a field stops it from being filled.
     */
    private String bank_addres;
    private String bank_id_number;
    private String user_true_name;
    private String exp;
    /**
     * userid, audi_bank and bank_true_auto are primitives, so an unset value reads as 0 or false
     * and cannot be told apart from one actually sent.
     */
    private int userid;
    private int audi_bank;
    private boolean bank_true_auto;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_true_name() {
        return user_true_name;
    }

    public void setUser_true_name(String user_true_name) {
        this.user_true_name = user_true_name;
    }

    public boolean isBank_true_auto() {
        return bank_true_auto;
    }

    public void setBank_true_auto(boolean bank_true_auto) {
        this.bank_true_auto = bank_true_auto;
    }

    public String getBank_id_number() {
        return bank_id_number;
    }

    public void setBank_id_number(String bank_id_number) {
        this.bank_id_number = bank_id_number;
    }

    public String getBank_addres() {
        return bank_addres;
    }

    public void setBank_addres(String bank_addres) {
        this.bank_addres = bank_addres;
    }

    public int getAudi_bank() {
        return audi_bank;
    }

    public void setAudi_bank(int audi_bank) {
        this.audi_bank = audi_bank;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
