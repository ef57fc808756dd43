// Stand-in for the JsBridge library's CallBackFunction (com.github.lzyzsd:jsbridge, not on Maven Central).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
