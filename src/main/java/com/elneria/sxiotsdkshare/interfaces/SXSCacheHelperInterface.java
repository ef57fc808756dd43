/*
 * Key-value cache contract. Primitive setters are paired with getters that take a default value.
 * Objects and arrays are stored under a key and read back either by a Class or by a reflective
 * Type, so parameterised types can be restored too.
 */
package com.elneria.sxiotsdkshare.interfaces;

import java.lang.reflect.Type;

public interface SXSCacheHelperInterface {

    /**
     * 存额外的缓存信息
     */

    //基本类型缓存的几种方法
    void setString(String key, String value);

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setBoolean(String key, boolean value);

    String getString(String key);

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    boolean getBoolean(String key, boolean defValue);

    //对象和数组缓存的方法
    <T> void setData(String key, T data);

    <T> T getData(String key, Class<T> clazz);

    <T> T getData(String key, Type type);

}
