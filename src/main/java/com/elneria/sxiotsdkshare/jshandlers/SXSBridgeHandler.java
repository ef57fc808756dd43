/*
 * Contract for a bridge handler that takes a data string and a callback.
 */
package com.elneria.sxiotsdkshare.jshandlers;

import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;

public interface SXSBridgeHandler {
    void handler(String data, SXSCallBackFunction function);
}
