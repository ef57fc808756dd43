/*
 * Starts the SDK: init reads the package name through the bridge's log helper, wires the JS bridge
 * handlers and loads the script, then on a pool thread initialises the UDP library and connects
 * the gateways that getGatewayData returns. The bridge's log and udpHelper must be set before
 * init, and gateways are connected only if isServerStart is already true.
 */
package com.elneria.sxiotsdkshare;

import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsHelper;
import com.elneria.sxiotsdkshare.jshandlers.SXSJsMainJsHandlers;
import com.elneria.sxiotsdkshare.listener.SXSOnJsLoadCompleteImpl;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;

import java.util.List;

public class SXSIoTSDK {

    /*
     * 小程序appId
     */
    private static String appId;
    /*
     * 小程序appSecret
     */
    private static String appSecret;
    /*
     * 小程序包名
     */
    private static String packageName;

    /**
     * 初始化
     * @param appId 小程序appId
     * @param appSecret 小程序appSecret
     */
    public static void init(String appId, String appSecret) {
        //------------------初始化临时变量---------------------
        packageName = SXSGlobalBridge.getInstance().log.getPackageInfo().get("packageName");
        //----------------初始化JSBridge-----------------------
        SXSJsBridgeHandler.getInstance().setHandlers(new SXSJsMainJsHandlers());
        // Handlers and the load-complete listener are registered before loadJs, so they are in
        // place when the script loads.
        SXSJsBridgeHandler.getInstance().setOnJsLoadComplete(new SXSOnJsLoadCompleteImpl());
        SXSJsHelper.loadJs();
        //----------------启动线程读取一些数据--------------------
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // UDP setup runs first on the same thread, so gateway connection starts only after
                // it returns.
                SXSGlobalBridge.getInstance().udpHelper.udpLibInit();
                SXSIoTSDK.gatewayInit();
            }
        });
    }

    public static void gatewayInit() {
        List<SXSGateWayInfo> list = SXSDataClient.getGatewayData();
        // A null list or a stopped server skips connecting, and nothing here retries later.
        if (list != null && SXSGlobalBridge.getInstance().isServerStart) {
            SXSDeviceClient.connectGateways(list);
        }
    }
}
