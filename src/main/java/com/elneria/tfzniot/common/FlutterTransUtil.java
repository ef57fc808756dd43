/*
 * Turns an untyped channel argument into a long by parsing its string form, giving 0 for null or
 * unparsable input.
 */
package com.elneria.tfzniot.common;

public class FlutterTransUtil {
    public static long getLong(Object o) {
        if (o == null) return 0;

        long r = 0;
        try {
            r = Long.parseLong(o.toString());
        } catch (Exception e) {
        }
        return r;
    }
}
