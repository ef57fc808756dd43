/*
 * Wraps one private SharedPreferences file named sx_iot_sdk. init must run before any save or
 * read, since preferences stays null until then. Every value is held as a string, and the typed
 * reads decode it with Gson into a Class or a generic Type.
 */
package com.elneria.sxiotsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * SDK 的 SharedPreferences 存储：字符串原样保存，其他值保存为 JSON。
 */
public class PreferencesHelper {
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("sx_iot_sdk", Context.MODE_PRIVATE);
    }

    public static <T> void saveData(String key, T value) {
        // apply updates memory at once and writes to disk in the background; a number or any other
        // non-String value is stored as Gson JSON.
        preferences.edit().putString(key, value instanceof String ? (String) value : GSON.toJson(value)).apply();
    }

    /**
     * 没有该 key 时为 null。
     */
    public static String getData(String key) {
        return preferences.getString(key, null);
    }

    public static <T> T getData(String key, Class<T> clz) {
        String value = getData(key);
        return value == null ? null : GSON.fromJson(value, clz);
    }

    public static <T> T getData(String key, Type type) {
        String value = getData(key);
        return value == null ? null : GSON.<T>fromJson(value, type);
    }
}
