/*
 * Describes one gift category, identified by gift_group_id and named by gift_type_name, together
 * with its gifts as a list of GiftValueBean entries. gift_show holds a NO/YES string rather than a
 * boolean, so callers compare text. GiftValueBean carries one gift's pricing, draw settings,
 * images and texts, and the sample values in its doc comment show the expected shape.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class Gift {
    /**
     * Boxed Long, null until set by the constructor or by set_id.
     */
    private Long _id;
    private String gift_group_id;  // 礼物类型ID 对应 gift_type_name  是GiftValue的父类
    private String gift_type_name;  // 礼物类型 名称
    private String gift_show;    //礼物是否需要在 展示主播礼物详情   NO/YES
    /**
     * Null, not empty, after the no-arg constructor; callers that iterate it must check for null
     * first.
     */
    private List<GiftValueBean> gift_value;

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getGift_value.
     */
    public Gift(Long _id, String gift_group_id, String gift_type_name, String gift_show, List<GiftValueBean> gift_value) {
        super();
        this._id = _id;
        this.gift_group_id = gift_group_id;
        this.gift_type_name = gift_type_name;
        this.gift_show = gift_show;
        this.gift_value = gift_value;
    }

    public Gift() {
        super();
    }

    public String getGift_group_id() {
        return gift_group_id;
    }

    public void setGift_group_id(String gift_group_id) {
        this.gift_group_id = gift_group_id;
    }

    public String getGift_type_name() {
        return gift_type_name;
    }

    public void setGift_type_name(String gift_type_name) {
        this.gift_type_name = gift_type_name;
    }

    public String getGift_show() {
        return gift_show;
    }

    public void setGift_show(String gift_show) {
        this.gift_show = gift_show;
    }

    public List<GiftValueBean> getGift_value() {
        return gift_value;
    }

    public void setGift_value(List<GiftValueBean> gift_value) {
        this.gift_value = gift_value;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long id) {
        this._id = id;
    }


    /**
     * Static nested class, so instances need no enclosing Gift; each one is a single entry of
     * gift_value.
     */
    public static class GiftValueBean {
        /**
         * id : 89
         * gift_name : 鸡
         * Draw_multiple_three : 0
         * price_number : 1
         * gift_id : 8871314
         * gift_money : 0.10  实际的钱数
         * gift_type : 100  我的钻石财富值
         * gift_divide : 100 *0.3  主播钻石 实际的钱数
         * gift_order : 0
         * Draw_multiple_two : 0
         * base_number : 24
         * Draw_probability_one : 2   基础值
         * gift_Draw_number : 3   主播获得的抽奖的次数
         * gift_hint : 赠送礼物提示
         * gift_describe : 礼物介绍
         * gift_effects : 礼物特效地址
         */

        private int id;
        private String gift_name;
        private String gfit_pic;  //图片大图
        /**
         * Draw_multiple_three, Draw_multiple_two, Draw_probability_one and base_number are ints
         * that default to 0, while the other numeric-looking fields are strings.
         */
        private int Draw_multiple_three;
        private String price_number; //充值钻石个数
        private String gift_id;     //礼物ID
        /**
         * Amount as text, for example 0.10 in the sample above; convert it before arithmetic.
         */
        private String gift_money;
        private String gift_type;
        private String gift_divide;
        private String gift_order;
        private int Draw_multiple_two;
        private int base_number;  //礼物的倍数
        private int Draw_probability_one;
        private String gift_Draw_number;
        private String gift_iocn;  //图片小图
        private String gift_hint;
        private String gift_describe;
        private String gift_effects;

        /**
         * The setters for the capitalised Draw_ fields assign without this, which works because
         * their parameter names start in lower case and so do not shadow the fields.
         */
        public int getDraw_multiple_two() {
            return Draw_multiple_two;
        }

        public void setDraw_multiple_two(int draw_multiple_two) {
            Draw_multiple_two = draw_multiple_two;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGfit_pic() {
            return gfit_pic;
        }

        public void setGfit_pic(String gfit_pic) {
            this.gfit_pic = gfit_pic;
        }

        public String getGift_iocn() {
            return gift_iocn;
        }

        public void setGift_iocn(String gift_iocn) {
            this.gift_iocn = gift_iocn;
        }

        public String getGift_hint() {
            return gift_hint;
        }

        public void setGift_hint(String gift_hint) {
            this.gift_hint = gift_hint;
        }

        public String getGift_describe() {
            return gift_describe;
        }

        public void setGift_describe(String gift_describe) {
            this.gift_describe = gift_describe;
        }

        public String getGift_effects() {
            return gift_effects;
        }

        public void setGift_effects(String gift_effects) {
            this.gift_effects = gift_effects;
        }

        public String getPrice_number() {
            return price_number;
        }

        public void setPrice_number(String price_number) {
            this.price_number = price_number;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }

        public String getGift_type() {
            return gift_type;
        }

        public void setGift_type(String gift_type) {
            this.gift_type = gift_type;
        }

        public String getGift_divide() {
            return gift_divide;
        }

        public void setGift_divide(String gift_divide) {
            this.gift_divide = gift_divide;
        }

        public String getGift_order() {
            return gift_order;
        }

        public void setGift_order(String gift_order) {
            this.gift_order = gift_order;
        }

        public int getBase_number() {
            return base_number;
        }

        public void setBase_number(int base_number) {
            this.base_number = base_number;
        }

        public int getDraw_probability_one() {
            return Draw_probability_one;
        }

        public void setDraw_probability_one(int draw_probability_one) {
            Draw_probability_one = draw_probability_one;
        }

        /**
         * Kept as a string even though the sample value is 3.
         */
        public String getGift_Draw_number() {
            return gift_Draw_number;
        }

        public void setGift_Draw_number(String gift_Draw_number) {
            this.gift_Draw_number = gift_Draw_number;
        }

        public int getDraw_multiple_three() {
            return Draw_multiple_three;
        }

        public void setDraw_multiple_three(int draw_multiple_three) {
            Draw_multiple_three = draw_multiple_three;
        }
    }
}
