/*
 * Mutable holder of a boxed id and two strings, with getters, setters and an all-field
 * constructor.
 */
package com.elderix.tutuyue.bean.baseKey;

public class GiftExpBean {
    /**
     * Boxed Long, unlike the int ids of the neighbouring beans, so it stays null when unset and
     * unboxing it then throws.
     */
    private Long id;
    private String draw_Exp;
    private String draw_number;

    public GiftExpBean(Long id, String draw_Exp, String draw_number) {
        this.id = id;
        this.draw_Exp = draw_Exp;
        this.draw_number = draw_number;
    }

    public GiftExpBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDraw_Exp() {
        return draw_Exp;
    }

    public void setDraw_Exp(String draw_Exp) {
        this.draw_Exp = draw_Exp;
    }

    public String getDraw_number() {
        return draw_number;
    }

    public void setDraw_number(String draw_number) {
        this.draw_number = draw_number;
    }
}
