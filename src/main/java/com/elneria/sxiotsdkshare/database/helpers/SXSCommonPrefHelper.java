/*
 * Static shortcuts that forward each read and write to the cacheHelper of the SXSGlobalBridge
 * singleton, fetched anew on every call. One-argument getters supply defaults: null for strings, 0
 * for numbers and false for booleans.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;

public class SXSCommonPrefHelper {

    /**
     * cacheHelper is dereferenced without a null check, so it must be set on the bridge before any
     * of these methods is called.
     */
    public static String getString(String key, String defValue) {
        return SXSGlobalBridge.getInstance().cacheHelper.getString(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * The default is an int widened to long, so a default beyond the int range cannot be passed
     * here.
     */
    public static long getLong(String key,int defValue) {
        return SXSGlobalBridge.getInstance().cacheHelper.getLong(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static int getInt(String key,int defValue) {
       return SXSGlobalBridge.getInstance().cacheHelper.getInt(key, defValue);
    }

    public static int getInt(String key) {
        return SXSGlobalBridge.getInstance().cacheHelper.getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SXSGlobalBridge.getInstance().cacheHelper.getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return SXSGlobalBridge.getInstance().cacheHelper.getBoolean(key, false);
    }

    public static void setString(String key, String value) {
        SXSGlobalBridge.getInstance().cacheHelper.setString(key, value);
    }

    public static void setInt(String key, int value) {
        SXSGlobalBridge.getInstance().cacheHelper.setInt(key, value);
    }

    public static void setLong(String key, long value) {
        SXSGlobalBridge.getInstance().cacheHelper.setLong(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        SXSGlobalBridge.getInstance().cacheHelper.setBoolean(key, value);
    }
}
