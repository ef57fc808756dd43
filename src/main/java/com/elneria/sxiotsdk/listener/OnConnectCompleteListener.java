/*
 * Pair of outcome callbacks. Neither method carries a result or any error detail.
 */
package com.elneria.sxiotsdk.listener;

public interface OnConnectCompleteListener {
    /**
     * 成功
     */
    void success();

    /**
     * 失败
     */
    void fail();
}
