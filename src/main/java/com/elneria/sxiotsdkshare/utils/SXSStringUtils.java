/*
 * Tests whether a string is null or holds only whitespace, using trim.
 */
package com.elneria.sxiotsdkshare.utils;

public class SXSStringUtils {

    /**
     * 判断str为null 或者 去除空白后长度为空
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim().length() <= 0);
    }


}
