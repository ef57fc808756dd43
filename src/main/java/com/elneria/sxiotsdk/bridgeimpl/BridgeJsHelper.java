/*
 * Adapts WebViewBridge, which is built on the JsBridge library, to the shared layer's JS helper
 * interface. Each method forwards to WebViewBridge and wraps callbacks in both directions. Results
 * of native-to-JS calls come back through SXSCallBackFunction or SXSValueCallback. JS-to-native
 * calls reach an SXSBridgeHandler, and its reply is passed on to the library's CallBackFunction.
 * The class also copies the bundled logic scripts out of the assets.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import android.webkit.ValueCallback;

import com.elneria.sxiotsdk.common.WebViewBridge;
import com.elneria.sxiotsdk.utils.FileUtil;
import com.elneria.sxiotsdkshare.callback.SXSValueCallback;
import com.elneria.sxiotsdkshare.interfaces.SXSJSHelperInterface;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jshandlers.SXSBridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.List;

public class BridgeJsHelper implements SXSJSHelperInterface {
    @Override
    public void copyAssetsJsFiles(String destDir) {
        // Lists the names under the assets folder js/logic, then copies each one, prefixed with
        // js/logic/, into destDir.
        List<String> assetslist = FileUtil.getAssetsFileNameList("js/logic");
        FileUtil.copyAssetsFiles(assetslist,"js/logic/",destDir);
    }

    @Override
    public void callHandler(String handlerName, String data, final SXSCallBackFunction sxsCallBackFunction) {
        // The reply string from the page is handed unchanged to the shared callback.
        WebViewBridge.callHandler(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                sxsCallBackFunction.onCallBack(data);
            }
        });
    }

    @Override
    public void evaluateJavascript(String script, final SXSValueCallback<String> resultCallback) {
        WebViewBridge.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    @Override
    public boolean isWebviewInit() {
        return WebViewBridge.isInit();
    }

    @Override
    public void webviewInit() {
        WebViewBridge.init();
    }

    @Override
    public void setDefaultHandler(final SXSBridgeHandler sxsBridgeHandler) {
        // Receives JS calls that name no registered handler. The shared handler answers through
        // the wrapper, which forwards its string back to the page.
        WebViewBridge.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                sxsBridgeHandler.handler(data, new SXSCallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        function.onCallBack(data);
                    }
                });
            }
        });
    }

    @Override
    public void registerHandler(String handlerName, final SXSBridgeHandler sxsBridgeHandler) {
        // Binds the shared handler to calls made under handlerName, and the reply path is the same
        // as for the default handler.
        WebViewBridge.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                sxsBridgeHandler.handler(data, new SXSCallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        function.onCallBack(data);
                    }
                });
            }
        });
    }
}
