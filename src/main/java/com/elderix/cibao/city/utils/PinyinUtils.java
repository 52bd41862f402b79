/*
 * Sorts a name into a list group: its first letter in upper case, or a fixed label when it starts
 * with a non-letter.
 */
package com.elderix.cibao.city.utils;

import android.text.TextUtils;

public class PinyinUtils {

    /**
     * 取首字母（大写）；首字符不是字母时返回对应的分组名。
     */
    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "定位";
        }
        String word = name.substring(0, 1);
        String reg = "^[A-Za-z]+$";
        if (word.matches(reg)) {
            return word.toUpperCase();
        } else {
            // A leading "1" gets its own label. A leading "0", any other non-letter, and a null or
            // empty name all share one label.
            if("0".equals(word)){
                return "定位";
            }else if("1".equals(word)){
                return "热门";
            }

            return "定位";
        }
    }

}
