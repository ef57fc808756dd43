/*
 * Gives the app static entry points for connecting gateways, querying device status, adding and
 * removing devices, and putting Wi-Fi devices on a network. Most methods forward to
 * SXSDeviceClient in the shared module. Beans are converted with BridgeConvert on the way in and
 * results on the way out. Asynchronous results arrive through SXSOnDataLoadedListener adapters,
 * which convert the payload and pass it on to the caller's SXOnDataLoadedListener when that
 * listener is not null. A few methods work with Android directly: onNetStatChange reports network
 * state to UdpClientTool, and wifiDeviceConnect and wifiDeviceJoinNet drive Wi-Fi through
 * ConnectAsyncTask and the global bridge's device helper. onNetStatChange and wifiDeviceConnect
 * read SDKConfig.GLOBAL_CONTEXT, so it must be set before they run.
 */
package com.elneria.sxiotsdk;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.elneria.client.tool.UdpClientTool;
import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.common.XMCameraStatusWatcher;
import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.listener.OnConnectCompleteListener;
import com.elneria.sxiotsdk.listener.OnWifiDeviceJoinNetCompleteListener;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdk.utils.ConnectAsyncTask;
import com.elneria.sxiotsdk.utils.NetworkUtils;
import com.elneria.sxiotsdk.utils.WifiAutoConnectManager;
import com.elneria.sxiotsdk.utils.XLog;
import com.elneria.sxiotsdkshare.SXSDeviceClient;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.beans.SXSSDKResult;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.interfaces.SXSDeviceHelperInterface;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;

import java.util.List;
import java.util.Map;

/**
 * 设备管理、控制入口
 */

public class DeviceClient {
    private static final String TAG = DeviceClient.class.getSimpleName();
    private static String loginSign;
    private static String userTicket;

    public static String getModelByDeviceType(String type) {
        return SXSDeviceClient.getModelByDeviceType(type);
    }

    public static SXCacheGateway getGatewayStatCache(String zkID) {
        // The cache is looked up by zkID in SXSDeviceClient and the result is converted to this
        // package's SXCacheGateway.
        return BridgeConvert.transBean(SXSDeviceClient.getGatewayStatCache(zkID), SXCacheGateway.class);
    }

    public static void cacheDevStat(SXDeviceInfo deviceInfo, Map<String, Object> cache) {
        // Only the device bean is converted; the cache map goes to SXSDeviceClient unchanged.
        SXSDeviceInfo sDeviceInfo = BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class);
        SXSDeviceClient.cacheDevStat(sDeviceInfo, cache);
    }

    /**
     * 根据网关zkId、profileId下载家庭数据
     */
    public static void downloadProfilesByZkId(String zkId, String profileId, final SXOnDataLoadedListener<String> callback) {
        // The String result is forwarded without conversion. A null callback is allowed, and both
        // outcomes are then dropped.
        SXSDeviceClient.downloadProfilesByZkId(zkId, profileId, new SXSOnDataLoadedListener<String>() {
            @Override
            public void success(String profileId) {
                if (callback != null) {
                    callback.success(profileId);
                }
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) {
                    callback.fail(e);
                }
            }
        });
    }


    /**
     * 查询单个设备状态
     */
    public static void queryDeviceStatus(SXDeviceInfo deviceInfo) {
        SXSDeviceInfo sDeviceInfo = BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class);
        // Returns nothing and takes no listener. getStatusCacheById is this class's entry point
        // for reading cached status by device id.
        SXSDeviceClient.queryDeviceStatus(sDeviceInfo);
    }

    /**
     * 查询设备列表状态
     */
    public static void queryDeviceStatusByDevList(List<SXDeviceInfo> deviceInfoList) {
        List<SXSDeviceInfo> sDeviceInfoList = BridgeConvert.transBeanList(deviceInfoList, SXSDeviceInfo.class);
        SXSDeviceClient.queryDeviceStatusByDevList(sDeviceInfoList);
    }

    /**
     * 查询某房间的设备状态
     */
    public static void queryDeviceStatusByRoomId(long roomId) {
        SXSDeviceClient.queryDeviceStatusByRoomId(roomId);
    }

    /**
     * 查询某网关下某房间的设备状态
     */
    public static void queryDeviceStatusByZkIdInRoom(String zkId, long roomId) {
        SXSDeviceClient.queryDeviceStatusByZkIdInRoom(zkId, roomId);
    }

    /**
     * 网关认证连接
     */
    public static void connectGateway(SXGateWayInfo gatewayInfo) {
        SXSGateWayInfo sGatewayInfo = BridgeConvert.transBean(gatewayInfo, SXSGateWayInfo.class);
        // Takes no listener, unlike checkGatewayPass, localConnectGateway and connectGatewayById,
        // which report back an SXSDKResult.
        SXSDeviceClient.connectGateway(sGatewayInfo);
    }

    /**
     * 多个网关认证连接
     */
    public static void connectGateways(List<SXGateWayInfo> gatewayInfoList) {
        List<SXSGateWayInfo> sGatewayInfoList = BridgeConvert.transBeanList(gatewayInfoList, SXSGateWayInfo.class);
        SXSDeviceClient.connectGateways(sGatewayInfoList);
    }

    /**
     * 通过设备id获取到设备缓存数据
     */
    public static Map<String, Object> getStatusCacheById(long deviceId) {
        // The map is returned without conversion, so callers see the shared module's own keys and
        // values.
        return SXSDeviceClient.getStatusCacheById(deviceId);
    }

    public static void onNetStatChange() {
        // Three readings are taken in turn (online flag, network type and IP address) and then
        // passed together in a single set_netChange call.
        boolean networkConnected = NetworkUtils.isNetworkOnline();
        int netType = NetworkUtils.getNetWorkState(SDKConfig.GLOBAL_CONTEXT);
        // 网络类型 1 表示 wifi
        boolean onWifi = false;
        // Example: a netType of 1 sets onWifi to true, and any other value, such as 0, leaves it
        // false.
        if (netType == 1) {
            onWifi = true;
        }
        // The address comes from NetworkUtils.getIPAddress and becomes the third argument to
        // set_netChange.
        String gwIp = NetworkUtils.getIPAddress(SDKConfig.GLOBAL_CONTEXT);
        UdpClientTool.set_netChange(networkConnected, onWifi, gwIp);
    }

    /**
     * 通过局域网主动搜索网关设备
     */
    public static void searchGatewayLocal() {
        SXSDeviceClient.searchGatewayLocal();
    }

    /**
     * 校验网关密码
     */
    public static void checkGatewayPass(String zkId, String randomCode, final SXOnDataLoadedListener<SXSDKResult<SXGateWayInfo>> onDataLoadedListener) {
        // The payload reaches this package's type by wrapping the SXS result in a new SXSDKResult
        // built from it and the SXGateWayInfo class.
        SXSDeviceClient.checkGatewayPass(zkId, randomCode, new SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>>() {
            @Override
            public void success(SXSSDKResult<SXSGateWayInfo> result) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.success(new SXSDKResult<SXGateWayInfo>(result, SXGateWayInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.fail(e);
                }
            }
        });


    }

    /**
     * 在局域网内连接网关
     */
    public static void localConnectGateway(String zkId, String randomCode, final SXOnDataLoadedListener<SXSDKResult<SXGateWayInfo>> onDataLoadedListener) {
        // Same adapter shape as checkGatewayPass; only the SXSDeviceClient method that is called
        // differs.
        SXSDeviceClient.localConnectGateway(zkId, randomCode, new SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>>() {
            @Override
            public void success(SXSSDKResult<SXSGateWayInfo> result) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.success(new SXSDKResult<SXGateWayInfo>(result, SXGateWayInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * 通过网关id连接网关
     */
    public static void connectGatewayById(String gwId, String pass, final SXOnDataLoadedListener<SXSDKResult<SXGateWayInfo>> onDataLoadedListener) {
        // Takes a gateway id and a password instead of a zkId and a random code, and wraps the
        // result the same way.
        SXSDeviceClient.connectGatewayById(gwId, pass, new SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>>() {
            @Override
            public void success(SXSSDKResult<SXSGateWayInfo> result) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.success(new SXSDKResult<SXGateWayInfo>(result, SXGateWayInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * 触发刷新摄像头状态的缓存
     */
    public static void triggerRefreshFunDevCache() {
        // Routed to XMCameraStatusWatcher instead of SXSDeviceClient.
        XMCameraStatusWatcher.triggerRefreshCache();
    }

    public static void wifiDeviceConnect(String ssid, String pass, OnConnectCompleteListener onWifiConnectListener) {
        // The cipher type is fixed to WPA on every call; the caller controls only ssid and pass.
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask(ssid, pass, WifiAutoConnectManager.WifiCipherType.WIFICIPHER_WPA);

        // The WifiManager is obtained from SDKConfig.GLOBAL_CONTEXT, so that context must be set
        // before this runs.
        WifiManager wifiManager = (WifiManager) SDKConfig.GLOBAL_CONTEXT.getSystemService(Context.WIFI_SERVICE);
        // Both setters return the task for chaining, and execute() starts it only after the
        // WifiManager and the listener are in place.
        connectAsyncTask
                .setWifiManager(wifiManager)
                .setOnConnectCompleteListener(new OnConnectCompleteListener() {
                    @Override
                    public void success() {
                        XLog.d(TAG, "执行异步任务连接wifi成功");
                        // The SSID read here is only logged; the caller's success() receives no
                        // arguments.
                        String curSsid = WifiAutoConnectManager.getSSID();
                        XLog.d(TAG, "===curSsid: " + curSsid);
                        // The listener is invoked without a null check here and in fail(), so
                        // onWifiConnectListener must be non-null.
                        onWifiConnectListener.success();
                    }

                    @Override
                    public void fail() {
                        XLog.d(TAG, "执行异步任务连接wifi失败");
                        onWifiConnectListener.fail();
                    }
                })
                .execute();

    }

    public static void wifiDeviceJoinNet(final String sendSsid, final String sendPassword, final OnWifiDeviceJoinNetCompleteListener onWifiDeviceJoinNetCompleteListener) {
        // The send runs on SXSThreadPool's executor, so this method returns before the
        // configuration finishes, and the outcome arrives only through the listener.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                XLog.d(TAG, "调用发送消息");
                // The third argument is passed as 0. The helper's success or failure is forwarded
                // without a null check, so the listener must be non-null.
                SXSGlobalBridge.getInstance().deviceHelper.sendWifiDeviceMsg(sendSsid, sendPassword, 0, new SXSDeviceHelperInterface.OnSendWifiDevMsgListener() {
                    @Override
                    public void success() {
                        XLog.d(TAG, "配网成功");
                        onWifiDeviceJoinNetCompleteListener.success();
                    }

                    @Override
                    public void fail() {
                        XLog.d(TAG, "配网失败");
                        onWifiDeviceJoinNetCompleteListener.fail();
                    }
                });
            }
        });
    }

    /**
     * 清除学习状态
     */
    public static void removeStudyStatus(long dvcId) {
        SXSDeviceClient.removeStudyStatus(dvcId);
    }

    /**
     * 删除设备
     */
    public static void removeDevice(long devId, final SXOnDataLoadedListener<SXDeviceInfo> onDataLoadedListener) {

        // Unlike DataClient.removeDevice, this reports back through a callback, with the
        // SXSDeviceInfo converted to SXDeviceInfo. The conversion runs only when a listener is
        // present.
        SXSDeviceClient.removeDevice(devId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sDeviceInfo) {
                if (null != onDataLoadedListener) {
                    SXDeviceInfo bridgeBean = BridgeConvert.transBean(sDeviceInfo, SXDeviceInfo.class);
                    onDataLoadedListener.success(bridgeBean);
                }
            }

            @Override
            public void fail(Exception e) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    public static void createAndAddDev(SXDeviceInfo deviceInfo, final SXOnDataLoadedListener<SXDeviceInfo> onDataLoadedListener) {
        // Conversion runs both ways: the input device before the call, and the device returned in
        // success after it.
        SXSDeviceClient.createAndAddDev(BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class), new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sDeviceInfo) {
                if (null != onDataLoadedListener) {
                    SXDeviceInfo bridgeBean = BridgeConvert.transBean(sDeviceInfo, SXDeviceInfo.class);
                    onDataLoadedListener.success(bridgeBean);
                }
            }

            @Override
            public void fail(Exception e) {
                if (null != onDataLoadedListener) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * 启用或禁用网关
     */
    public static void enabledGateway(String zkId, boolean enable) {
        // Same parameters as DataClient.enabledGateway, but routed to SXSDeviceClient.
        SXSDeviceClient.enabledGateway(zkId, enable);
    }

    public static void disabledGateway(String zkId) {
        // Disabling has its own SXSDeviceClient call rather than going through
        // enabledGateway(zkId, false).
        SXSDeviceClient.disabledGateway(zkId);
    }

    /**
     * 启用单网关
     */
    public static void enabledSingleGateway(String zkId) {
        SXSDeviceClient.enabledSingleGateway(zkId);
    }

    /**
     * 启用多网关
     */
    public static void enableMultiGateway(String zkId, int maxCount) {
        // maxCount is passed through without any range check in this class.
        SXSDeviceClient.enableMultiGateway(zkId, maxCount);
    }
}
