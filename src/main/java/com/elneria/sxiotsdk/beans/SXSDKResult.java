/*
 * Holds a result for app code: a status code and message, a typed payload and a map of extra
 * values. The converting constructor copies a shared-layer SXSSDKResult and turns its payload into
 * T with BridgeConvert.
 */
package com.elneria.sxiotsdk.beans;

import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.beans.SXSSDKResult;

import java.util.HashMap;
import java.util.Map;

public class SXSDKResult<T> {
    /**
     * The codes are 1 for success, 0 for failure and -1 for the ZK_PWD_ERROR case. A newly built
     * result has code 0, which reads as failure.
     */
    public static final int SDK_RESULT_CODE_SUCCESS =1;
    public static final int SDK_RESULT_CODE_ZK_PWD_ERROR =-1;
    public static final int SDK_RESULT_CODE_FAIL =0;
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public SXSDKResult (){}

    public SXSDKResult (int code){
        this.code = code;
    }

    public SXSDKResult (int code, T objParam){
        this.code = code;
        this.objParam = objParam;
    }

    public SXSDKResult (int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public SXSDKResult (SXSSDKResult<?> sxsResult, Class<T> clz) {
        // With a null source every field keeps its default, so the result reports code 0 and an
        // empty extParam.
        if (sxsResult == null) {
            return;
        }
        this.code = sxsResult.getCode();
        this.msg = sxsResult.getMsg();
        this.objParam = BridgeConvert.transBean(sxsResult.getObjParam(), clz);
        this.extParam = sxsResult.getExtParam();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private T objParam;
    private Map<String,Object> extParam = new HashMap<>();

    public T getObjParam() {
        return objParam;
    }

    public void setObjParam(T objParam) {
        this.objParam = objParam;
    }

    public Map<String, Object> getExtParam() {
        return extParam;
    }

    /**
     * Passing null here makes later putExt and getExt calls throw a NullPointerException.
     */
    public void setExtParam(Map<String, Object> extParam) {
        this.extParam = extParam;
    }

    public void putExt(String key, Object content) {
        this.extParam.put(key, content);
    }

    public Object getExt(String key) {
        return this.extParam.get(key);
    }
}
