/*
 * Shortens a place name by dropping its last character, to make a location label.
 */
package com.elderix.cibao.city.utils;

public class StringUtils {

    /**
     * 提取位置
     *
     * @param city   城市
     * @param county 位置
     */
    public static String extractLocation(String city, String county) {
        String result = "";
        // If county contains 县, its last character is cut, so "X县" gives "X". Otherwise city is
        // cut the same way and must not be empty.
        if (county.contains("县")) {
            result = county.substring(0, county.length() - 1);
        } else
            result = city.substring(0, city.length() - 1);
        return result;
    }

}
