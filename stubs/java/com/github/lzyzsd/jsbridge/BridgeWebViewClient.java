// Stand-in for the JsBridge library's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not on Maven
// Central). The library injects its bridge script here; this stand-in runs no script.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
