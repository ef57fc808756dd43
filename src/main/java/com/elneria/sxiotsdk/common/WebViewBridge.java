/*
 * Owns one lazily created BridgeWebView and exposes static wrappers for registering handlers,
 * calling JS handlers and evaluating scripts. init builds the WebView with
 * SDKConfig.GLOBAL_CONTEXT and loads the bundled jsmain.html asset. Every static wrapper
 * dereferences the WebView without a check, so init must come first. Console messages and
 * page-finished events are forwarded to SXSJsBridgeHandler.
 */
package com.elneria.sxiotsdk.common;

import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Locale;

public class WebViewBridge {
    private static String TAG = WebViewBridge.class.getSimpleName();

    private static WebViewBridge instance = null;

    /**
     * 桥接用的 webview 对象
     */
    private BridgeWebView webView;

    /**
     * Creates the instance on first call. The WebView itself is only created by init.
     */
    public static WebViewBridge getInstance() {
        if (instance == null) {
            instance = new WebViewBridge();
        }
        return instance;
    }

    /**
     * The null check on webView makes repeated calls harmless: the WebView is built and the page
     * loaded only once.
     */
    public static void init() {
        instance = getInstance();
        if (instance.webView == null) {
            // 创建对应的 webview 对象
            instance.webView = new BridgeWebView(SDKConfig.GLOBAL_CONTEXT);
            // 设置 ChromeClient
            instance.webView.setWebChromeClient(new CustChromeClient());
            // 设置 WebViewClient
            instance.webView.setWebViewClient(new CustWebClient(instance.webView));
            // 设置 html 编码
            instance.webView.getSettings().setDefaultTextEncodingName("UTF-8");

            // 加载页面
            instance.webView.loadUrl("file:///android_asset/jsmain.html");
        }
    }

    public static boolean isInit() {
        // True only when both the instance and its WebView exist, which means init has run.
        return !(instance == null || instance.webView == null);
    }

    public static void setDefaultHandler(BridgeHandler bridgeHandler) {
        instance = getInstance();
        // Throws if init has not created the WebView yet. The same holds for the wrappers below.
        instance.webView.setDefaultHandler(bridgeHandler);
    }

    public static void registerHandler(String handlerName, BridgeHandler callback) {
        instance = getInstance();
        instance.webView.registerHandler(handlerName, callback);
    }

    public static void callHandler(String handlerName, String data, CallBackFunction callBack) {
        instance = getInstance();
        instance.webView.callHandler(handlerName, data, callBack);
    }

    public static void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        instance = getInstance();
        instance.webView.evaluateJavascript(script, resultCallback);
    }

    /**
     * 自定义 ChromeClient 对象
     */
    private static class CustChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            // 格式化
            String message = String.format(Locale.CHINA, "[SOURCE(%s):(%d)] %s", consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message());
            // 统一返回给 插件处理
            SXSJsBridgeHandler.getInstance().handleConsoleMessage(level.name(), message);
            // Returning true tells WebChromeClient the message was handled, so it is not logged by
            // default.
            return true;
        }
    }

    /**
     * 自定义 WebViewClient 对象
     */
    private static class CustWebClient extends BridgeWebViewClient {
        public CustWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载成功时回调
            SXSJsBridgeHandler.getInstance().handlePageFinished();
            super.onPageFinished(view, url);
        }
    }
}
