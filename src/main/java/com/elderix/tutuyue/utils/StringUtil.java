package com.elderix.tutuyue.utils;

/**
 * Text measures for the chat input.
 */
public class StringUtil {

    /** Length with each non-ASCII character (e.g. Chinese) counted twice. */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) > 127 ? 2 : 1;
        }
        return count;
    }

    /** The text without spaces, tabs and line breaks. */
    public static String removeBlanks(String content) {
        if (content == null) {
            return null;
        }
        return content.replaceAll("\\s", "");
    }
}
