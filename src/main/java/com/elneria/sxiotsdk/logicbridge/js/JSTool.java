/*
 * Implements JSInterface by forwarding each request to JSManager under a handler name equal to the
 * method name, wrapping the caller's callback.
 */
package com.elneria.sxiotsdk.logicbridge.js;

import com.elneria.busi.js.JSInterface;
import com.elneria.busi.js.JsCallBackFunc;
import com.elneria.sxiotsdkshare.utils.SXSRandomUtil;

public class JSTool implements JSInterface{
    @Override
    public void jsHandler_param(final String params, final JsCallBackFunc jsCallBackFunc) {
        // A 6-character random tag prefixes both the start and stop log lines, so concurrent calls
        // can be paired and their elapsed time read from the two millisecond timestamps.
        final String random=SXSRandomUtil.str(6);
        System.out.println(random+"========jsHandler_param start========="+System.currentTimeMillis());
        JSManager.jsHandler("jsHandler_param", params, new JsCallBackFunc() {
            @Override
            public void onCallBack(String str) {
                // Logged when the JavaScript result arrives, just before it is passed on unchanged
                // to the caller's callback.
                System.out.println(random+"========jsHandler_param stop========="+System.currentTimeMillis());
                jsCallBackFunc.onCallBack(str);
            }
        });
    }

    @Override
    public void jsHandler_result(final String params, final JsCallBackFunc jsCallBackFunc) {
        final String random=SXSRandomUtil.str(6);
        System.out.println(random+"========jsHandler_result start========="+System.currentTimeMillis());
        JSManager.jsHandler("jsHandler_result", params, new JsCallBackFunc() {
            @Override
            public void onCallBack(String str) {
                System.out.println(random+"========jsHandler_result stop========="+System.currentTimeMillis());
                jsCallBackFunc.onCallBack(str);
            }
        });
    }
}
