/*
 * Backs the shared layer's key-value cache with PreferencesHelper. The primitive setters box their
 * values before saving. The typed getters read back through PreferencesHelper.getData with a class
 * and return the caller's default when that gives null. For example, getInt with nothing stored
 * under the key and a default of 5 returns 5.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import com.elneria.sxiotsdk.utils.PreferencesHelper;
import com.elneria.sxiotsdkshare.interfaces.SXSCacheHelperInterface;

import java.lang.reflect.Type;

public class CacheHelper implements SXSCacheHelperInterface {

    @Override
    public void setString(String key, String value) {
        PreferencesHelper.saveData(key,value);
    }

    @Override
    public String getString(String key) {
        // May return null when the key has no stored value, whereas the two-argument overload
        // substitutes a default.
        return PreferencesHelper.getData(key);
    }

    @Override
    public String getString(String key, String defValue) {
        String data = PreferencesHelper.getData(key);
        if(data == null){
            data = defValue;
        }
        return data;
    }

    @Override
    public void setLong(String key, long value) {
        PreferencesHelper.saveData(key,Long.valueOf(value));

    }

    @Override
    public void setInt(String key, int value) {
        PreferencesHelper.saveData(key,Integer.valueOf(value));
    }

    @Override
    public void setBoolean(String key, boolean value) {
        PreferencesHelper.saveData(key,Boolean.valueOf(value));
    }

    @Override
    public long getLong(String key, long defVal) {
        // A missing value comes back as null here and is mapped to defVal rather than unboxed.
        Long data = PreferencesHelper.getData(key,Long.class);
        if(data!=null){
            return data.longValue();
        }
         return defVal;
    }

    @Override
    public int getInt(String key, int defVal) {
        Integer data = PreferencesHelper.getData(key,Integer.class);
        if(data!=null){
            return data.intValue();
        }
        return defVal;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Boolean data = PreferencesHelper.getData(key,Boolean.class);
        if(data != null){
            return data.booleanValue();
        }
        return defValue;
    }

    @Override
    public <T> void setData(String key, T data) {
        PreferencesHelper.saveData(key,data);
    }

    @Override
    public <T> T getData(String key, Class<T> clz) {
        // The Type overload lets callers read generic values such as lists, which a Class object
        // cannot describe.
        return PreferencesHelper.getData(key,clz);
    }

    @Override
    public <T> T getData(String key, Type type) {
        return PreferencesHelper.getData(key,type);
    }
}
