/*
 * Sends air-conditioner commands and state queries for a device id over the SDK's UDP control
 * path. Every command method caches the requested value in SXSCacheUtil, sends one command string
 * through SXSDevCtrlUtil.deviceControl, and reports success or failure from its reply callback. On
 * success it calls query, which reads the device state back and stores it. query runs on
 * SXSThreadPool and is gated by SXSTokenDispatcher: it takes a token keyed by the device type, and
 * once the reply arrives it gives that back along with the token keyed by the device id. study
 * only stores a learned code in the device config and sends nothing.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.beans.SXSSDKResult;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;
import com.elneria.sxiotsdkshare.utils.SXSXLog;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSActionUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSTokenDispatcher;

public class SXSAirConditionHelper {

    /**
     * Sets the target temperature. The float is cached under key "temp" and sent in its
     * String.valueOf form, so 26.5f goes out as "26.5" and 26f as "26.0". The success and fail
     * handlers get the label "temp", not the number.
     */
    public static void temp(long deviceId, float value) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"temp",value);
        SXSDevCtrlUtil.deviceControl(deviceId, String.valueOf(value), new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                // A reply counts as success only when resultCode is non-null and starts with "1".
                // So "100001" passes, while null, or a code starting with any other digit, goes to
                // handleCtrlFail. Every command method below uses the same test.
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    // The device is looked up again by id when the reply arrives, not captured
                    // when the command is sent.
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "temp", udpClientBack);
                    // After a confirmed command the state is read back with query, so the stored
                    // status comes from the device's reply and not only from the cached request.
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "temp", udpClientBack);
                }
            }
        });
    }

    /**
     * high, middle and low all cache under key "wind" and differ only in the string sent. The last
     * one called is what that cache key holds.
     */
    public static void high(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"wind","high");
        SXSDevCtrlUtil.deviceControl(deviceId, "high", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "high", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "high", udpClientBack);
                }
            }
        });
    }

    public static void middle(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"wind","middle");
        SXSDevCtrlUtil.deviceControl(deviceId, "middle", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "middle", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "middle", udpClientBack);
                }
            }
        });
    }

    public static void low(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"wind","low");
        SXSDevCtrlUtil.deviceControl(deviceId, "low", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "low", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "low", udpClientBack);
                }
            }
        });
    }

    /**
     * open and close share the cache key "openClose".
     */
    public static void open(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"openClose","open");
        SXSDevCtrlUtil.deviceControl(deviceId, "open", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "open", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "open", udpClientBack);
                }
            }
        });
    }

    public static void close(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"openClose","close");
        SXSDevCtrlUtil.deviceControl(deviceId, "close", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "close", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "close", udpClientBack);
                }
            }
        });
    }

    /**
     * cold, hot, wet and wind share the cache key "mode". Here "wind" is sent as a mode, while
     * high, middle and low store fan speed under a cache key that is also named "wind".
     */
    public static void cold(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"mode","cold");
        SXSDevCtrlUtil.deviceControl(deviceId, "cold", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "cold", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "cold", udpClientBack);
                }
            }
        });
    }

    public static void hot(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"mode","hot");
        SXSDevCtrlUtil.deviceControl(deviceId, "hot", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "hot", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "hot", udpClientBack);
                }
            }
        });
    }

    public static void wet(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"mode","wet");
        SXSDevCtrlUtil.deviceControl(deviceId, "wet", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "wet", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "wet", udpClientBack);
                }
            }
        });
    }

    public static void wind(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId,"mode","wind");
        SXSDevCtrlUtil.deviceControl(deviceId, "wind", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "wind", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "wind", udpClientBack);
                }
            }
        });
    }

    /**
     * Reads the current state with one action built for "query_state_1". It returns at once when
     * the id has no device record, so no token is taken and no pool task is queued.
     */
    public static void query(long deviceId) {
        final SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if (deviceInfo == null) {
            return;
        }
        final SXSUdpClientAction udpQueryStateAction1 = SXSActionUtil.buildDevQueryAction(deviceInfo, "query_state_1");
        // The work runs on a pool thread, so a blocking waitToken does not hold up the caller.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the token keyed by the device type first; every device of the same
                    // type uses this same key.
                    SXSTokenDispatcher.getInstance().waitToken(deviceInfo.getDevice_type());
                    // The query is dropped when the token keyed by this device id is reported in
                    // use; the device-type token taken above is given back first.
                    if (SXSTokenDispatcher.getInstance().isTokenUse(String.valueOf(deviceId))) {
                        SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                        return;
                    }
                    SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "空调开始查询");
                    SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpQueryStateAction1, new SXSUdpClientCallBack() {
                        @Override
                        public void callBackResult(SXSUdpClientBack udpClientBack) {
                            // Unlike the command callbacks, only the exact code "100001" counts as
                            // a successful query. Its resultMap is stored as the device status
                            // before success is reported under the label "query".
                            if ("100001".equals(udpClientBack.resultCode)) {
                                SXSCacheUtil.saveDevStatus(deviceInfo, udpClientBack.resultMap);
                                SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "query", udpClientBack);
                            } else {
                                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "query", udpClientBack);
                            }
                            SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "空调结束查询");
                            // Both tokens are given back after either outcome: the type token
                            // first, then the one keyed by the device id string.
                            SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                            SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Records a learned code for the device by setting device_code and study status "Y" and
     * persisting them with updateDevConfig. Returns SXSSDKResult(1), or SXSSDKResult(0) when the
     * id has no record; nothing is sent to the device.
     */
    public static SXSSDKResult study(long deviceId, String code) {
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if (deviceInfo == null) {
            return new SXSSDKResult(0);
        }
        deviceInfo.setDevice_code(code);
        deviceInfo.setDevice_study_status("Y");
        SXSDataClient.updateDevConfig(deviceInfo);
        return new SXSSDKResult(1);
    }
}
