/*
 * Generic result with an int code, an optional message, a payload and named extras; code and
 * payload are fixed at construction, while msg and extras can be added later.
 */
package com.elneria.sxiotsdkshare.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * 共享层的调用结果：code 1 成功，0 失败，-1 网关密码错误。
 * Android 层的 com.elneria.sxiotsdk.beans.SXSDKResult 由它转换而来。
 */
public class SXSSDKResult<T> {
    private int code;
    private String msg;
    private T objParam;
    /**
     * Created empty for each result and never null; putExt overwrites an earlier value of the same
     * key, and getExtParam hands out the live map.
     */
    private Map<String, Object> extParam = new HashMap<>();

    public SXSSDKResult(int code) {
        this.code = code;
    }

    public SXSSDKResult(int code, T objParam) {
        this.code = code;
        this.objParam = objParam;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObjParam() {
        return objParam;
    }

    public Map<String, Object> getExtParam() {
        return extParam;
    }

    public void putExt(String key, Object content) {
        extParam.put(key, content);
    }

    public Object getExt(String key) {
        return extParam.get(key);
    }
}
