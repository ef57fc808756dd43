/*
 * Process-wide holder for pluggable service implementations and a few flags, exposed as public
 * fields of one lazily created instance. Nothing here assigns the service fields, so they must be
 * set elsewhere before code such as SXSIoTSDK.init reads log and udpHelper from them.
 */
package com.elneria.sxiotsdkshare;

import com.elneria.sxiotsdkshare.interfaces.SXSCacheHelperInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSCryptInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSDbHelperInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSDeviceHelperInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSHttpReqInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSJSHelperInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSLogInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSNativeInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSUdpHelperInterface;
import com.elneria.sxiotsdkshare.listener.SXSOnStatusChangeListener;

/**
 * 全局数据中转站
 */
public class SXSGlobalBridge {

    public static String JS_BRIDGE_JS_PATH;

    private static SXSGlobalBridge instance;
    private SXSGlobalBridge() {}

    public static SXSGlobalBridge getInstance() {
        // The instance is created on the first call and the same one is returned afterwards.
        if (instance == null) instance = new SXSGlobalBridge();
        return instance;
    }

    public static int DBVersion = 1;

    public SXSCacheHelperInterface cacheHelper;
    public SXSDbHelperInterface dbHelper;
    public SXSDeviceHelperInterface deviceHelper;
    public SXSHttpReqInterface httpReq;
    public SXSJSHelperInterface jsHelper;
    public SXSLogInterface log;
    public SXSNativeInterface nativeHelper;
    public SXSCryptInterface cryptHelper;
    public SXSUdpHelperInterface udpHelper;
    public SXSOnStatusChangeListener onStatusChangeListener;
    /**
     * Read by SXSIoTSDK.gatewayInit; while it is false, saved gateways are not connected.
     */
    public boolean isServerStart;
}
