/*
 * Wraps one shared Gson instance for object/JSON conversion, and reads result-map values as
 * strings. Gson turns JSON numbers in an Object map into Double, and the string readers account
 * for that.
 */
package com.elneria.sxiotsdkshare.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON 转换（Gson）与结果 Map 的取值。
 */
public class SXSLangUtil {
    private static final Gson GSON = new Gson();

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T json2Obj(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T json2Obj(String json, Class<T> clz) {
        return GSON.fromJson(json, clz);
    }

    /**
     * 没有该 key 时为 null；Gson 解析出的整数值（如 3.0）不带小数部分。
     */
    public static String getMapStrVal(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        // For example, 3.0 gives "3" instead of "3.0", while 2.5 stays "2.5". NaN fails the rint
        // equality and infinities are excluded, so both fall through to String.valueOf.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    public static String getMapNotNullStrVal(Map<String, Object> map, String key) {
        String value = getMapStrVal(map, key);
        // A missing key, a null value or a null map all give "" instead of null.
        return value == null ? "" : value;
    }
}
