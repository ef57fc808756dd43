// Stand-in for the JsBridge library's BridgeHandler (com.github.lzyzsd:jsbridge, not on Maven Central).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
