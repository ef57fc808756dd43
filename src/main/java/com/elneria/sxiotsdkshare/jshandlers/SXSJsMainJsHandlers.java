/*
 * Holds methods marked with the bridge's handler annotation. Each takes a data string and a
 * callback with the same shape as the handler interface. Each writes one debug log line that wraps
 * the incoming data in a greeting with its own prefix.
 */
package com.elneria.sxiotsdkshare.jshandlers;

import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeAnnotation;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsHandlersBase;
import com.elneria.sxiotsdkshare.utils.SXSXLog;

public class SXSJsMainJsHandlers implements SXSJsHandlersBase {
    /**
     * The log tag is the class's simple name, so log lines can be filtered by this class.
     */
    private static final String TAG = SXSJsMainJsHandlers.class.getSimpleName();

    @SXSJsBridgeAnnotation.JsHandler
    public void sayHello(String data, SXSCallBackFunction function) {
        SXSXLog.d(TAG, "hello " + data + "!");
    }

    @SXSJsBridgeAnnotation.JsHandler
    public void sayHello1(String data, SXSCallBackFunction function) {
        SXSXLog.d(TAG, "hello1 " + data + "!");
    }

    @SXSJsBridgeAnnotation.JsHandler
    public void sayHello2(String data, SXSCallBackFunction function) {
        SXSXLog.d(TAG, "hello2 " + data + "!");
    }
}
