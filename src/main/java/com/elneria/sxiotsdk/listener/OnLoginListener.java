package com.elneria.sxiotsdk.listener;

/**
 * 登录回调
 */

public interface OnLoginListener{
    /**
     * 成功
     */
    void success();
}
