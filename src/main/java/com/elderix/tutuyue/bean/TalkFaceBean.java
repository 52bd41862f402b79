/*
 * Holds a keyed entry with a Long id, key and value strings, plus a list of GiftValueBean items
 * that each carry two value strings.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class TalkFaceBean {
    private Long id;
    private String group_key;
    private String group_values;
    /**
     * The list passed in is stored and returned as the same reference, so changes made through
     * either holder are seen by the other; it is null until set.
     */
    private List<GiftValueBean> gift_value;

    public TalkFaceBean(Long id, String group_key, String group_values, List<GiftValueBean> gift_value) {
        this.id = id;
        this.group_key = group_key;
        this.group_values = group_values;
        this.gift_value = gift_value;
    }

    public TalkFaceBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public List<GiftValueBean> getGift_value() {
        return gift_value;
    }

    public void setGift_value(List<GiftValueBean> gift_value) {
        this.gift_value = gift_value;
    }

    /**
     * Static nested, so it can be created without a TalkFaceBean instance. It has no setters or
     * constructor arguments, so its two fields stay null unless filled by direct field access such
     * as reflection.
     */
    public static class GiftValueBean {
        private String group_values;
        private String group_values_two;

        public String getGroup_values() {
            return group_values;
        }

        public String getGroup_values_two() {
            return group_values_two;
        }
    }
}
