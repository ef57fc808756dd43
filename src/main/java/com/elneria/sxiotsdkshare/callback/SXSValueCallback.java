/*
 * Single-method callback that receives one value of type T.
 */
package com.elneria.sxiotsdkshare.callback;

/**
 * 异步取值回调（如 evaluateJavascript 的结果）。
 */
public interface SXSValueCallback<T> {
    void onReceiveValue(T value);
}
