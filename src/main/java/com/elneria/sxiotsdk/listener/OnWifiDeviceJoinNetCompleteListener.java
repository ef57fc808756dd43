package com.elneria.sxiotsdk.listener;

/**
 * WIFI设备入网监听
 */
public interface OnWifiDeviceJoinNetCompleteListener {
    /**
     * 成功
     */
    void success();

    /**
     * 失败
     */
    void fail();
}
