// Stand-in for the XM camera SDK's string helper.
package com.lib.funsdk.support.utils;

public class StringUtils {
    public static boolean isStringNULL(String s) {
        return s == null || s.trim().isEmpty();
    }
}
