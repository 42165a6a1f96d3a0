/*
 * Treats only null and zero-length strings as empty; whitespace counts as content.
 */
package com.galrivan.shoppingguide.page.index.category.util;

/**
 * 字符串工具。
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
