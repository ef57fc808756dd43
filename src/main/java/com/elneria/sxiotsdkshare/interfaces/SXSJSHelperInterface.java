/*
 * Web view script bridge contract: register named native handlers plus a default one, call named
 * page handlers with a reply callback, evaluate scripts, copy bundled script files, and initialise
 * the web view.
 */
package com.elneria.sxiotsdkshare.interfaces;

import com.elneria.sxiotsdkshare.callback.SXSValueCallback;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jshandlers.SXSBridgeHandler;

public interface SXSJSHelperInterface {

    void registerHandler(String handlerName, SXSBridgeHandler handler);

    void callHandler(String handlerName, String data, SXSCallBackFunction callBack);

    void setDefaultHandler(SXSBridgeHandler handler);

    void evaluateJavascript(String script, SXSValueCallback<String> resultCallback);

    void copyAssetsJsFiles(String toPath);

    void webviewInit();

    /**
     * SXSJsBridgeHandler.getInstance re-runs its init whenever this returns false.
     */
    boolean isWebviewInit();

}
