/*
 * Routes calls from the SDK core to named JavaScript handlers through the shared
 * SXSJsBridgeHandler instance. The overload that takes a callback posts the call to MainHandler,
 * so the bridge is entered on that handler's thread and the caller returns at once. The result
 * string later comes back through the bridge callback and is passed unchanged to callBackFunc. The
 * two overloads without a callback call the bridge directly on the calling thread.
 */
package com.elneria.sxiotsdk.logicbridge.js;

import com.elneria.busi.js.JsCallBackFunc;
import com.elneria.sxiotsdk.utils.MainHandler;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;

/**
 * js调用管理类
 */
public class JSManager {

    private static final String TAG = JSManager.class.getSimpleName();

    /**
     * 调用js方法执行，如果需要返回结果，请sdk核心在处理结束后调用回调函数
     * @param handlerName 函数名称
     * @param params 参数
     */
    public static void jsHandler(final String handlerName, final String params, final JsCallBackFunc callBackFunc){
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                SXSJsBridgeHandler.getInstance().call(handlerName, params, new SXSCallBackFunction() {
                    @Override
                    public void onCallBack(String str) {
                        callBackFunc.onCallBack(str);
                    }
                });
            }
        });
    }

    /**
     * 调用js方法执行
     * @param handlerName 函数名称
     * @param params 参数
     */
    public static void jsHandler(String handlerName, String params){
        SXSJsBridgeHandler.getInstance().call(handlerName, params);
    }

    /**
     * 调用js方法执行
     * @param handlerName 函数名称
     */
    public static void jsHandler(String handlerName){
        SXSJsBridgeHandler.getInstance().call(handlerName);
    }
}
