/*
 * Callback signalled when the JavaScript side has finished loading.
 */
package com.elneria.sxiotsdkshare.listener;

public interface SXSOnJsLoadComplete {
    void success();
}
