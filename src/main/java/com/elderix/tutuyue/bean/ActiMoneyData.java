/*
 * Holds a nullable Long id and three pairs of strings: one_acti with one_acti_money, and likewise
 * for two and three. It has two constructors and a getter and setter per field, with no parsing or
 * checks.
 */
package com.elderix.tutuyue.bean;

public class ActiMoneyData {
    /**
     * Boxed Long, so the id can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private String one_acti;
    /**
     * The money values stay strings here; any arithmetic needs the caller to parse them and handle
     * bad text.
     */
    private String one_acti_money;
    private String two_acti;
    private String two_acti_money;
    private String three_acti;
    private String three_acti_money;

    /**
     * Arguments follow the field order; all six after the id are strings, so a swapped pair
     * compiles without error.
     */
    public ActiMoneyData(Long id, String one_acti, String one_acti_money, String two_acti, String two_acti_money, String three_acti, String three_acti_money) {
        this.id = id;
        this.one_acti = one_acti;
        this.one_acti_money = one_acti_money;
        this.two_acti = two_acti;
        this.two_acti_money = two_acti_money;
        this.three_acti = three_acti;
        this.three_acti_money = three_acti_money;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public ActiMoneyData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOne_acti() {
        return one_acti;
    }

    public void setOne_acti(String one_acti) {
        this.one_acti = one_acti;
    }

    public String getOne_acti_money() {
        return one_acti_money;
    }

    public void setOne_acti_money(String one_acti_money) {
        this.one_acti_money = one_acti_money;
    }

    public String getTwo_acti() {
        return two_acti;
    }

    public void setTwo_acti(String two_acti) {
        this.two_acti = two_acti;
    }

    public String getTwo_acti_money() {
        return two_acti_money;
    }

    public void setTwo_acti_money(String two_acti_money) {
        this.two_acti_money = two_acti_money;
    }

    public String getThree_acti() {
        return three_acti;
    }

    public void setThree_acti(String three_acti) {
        this.three_acti = three_acti;
    }

    public String getThree_acti_money() {
        return three_acti_money;
    }

    public void setThree_acti_money(String three_acti_money) {
        this.three_acti_money = three_acti_money;
    }
}
