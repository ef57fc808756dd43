// Stand-in for the JsBridge library's BridgeWebView (com.github.lzyzsd:jsbridge, not on Maven
// Central): a plain WebView. loadUrl reads a file:///android_asset/ page and reports it finished to
// its client on the main thread; the handlers registered on it are kept. It runs no script, so a
// call into the page (callHandler) gets no answer.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String ASSET = "file:///android_asset/";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    private WebViewClient client;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        super.setWebViewClient(client);
    }

    @Override
    public void loadUrl(final String url) {
        super.loadUrl(url);
        if (url.startsWith(ASSET)) {
            try (InputStream in = getContext().getAssets().open(url.substring(ASSET.length()))) {
                while (in.read(new byte[4096]) > 0) {
                }
            } catch (Exception e) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (client != null) {
                    client.onPageFinished(BridgeWebView.this, url);
                }
            }
        });
    }

    /**
     * Handlers are only stored here, and no page script runs, so none of them is ever called. In
     * the library, a call from the page reaches the handler registered under its name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
    }
}
