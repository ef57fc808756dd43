/*
 * Sends commands to one device and reads its state back. Each command method records the intended
 * value in the control cache under "wind", "openClose" or "mode", then sends the command through
 * SXSDevCtrlUtil.deviceControl with a reply callback. A reply counts as success only when
 * resultCode starts with "1" and the result map's "sendState" is "success". On success the
 * callback reports it and calls query to re-read the device; on any other reply it reports
 * failure. query runs on the shared thread pool and is gated by SXSTokenDispatcher tokens keyed by
 * device type and by device id, while study only updates the stored device config.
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

public class SXSLsNewWindHelper {

    private static final String TAG = SXSLsNewWindHelper.class.getSimpleName();

    /**
     * 高档
     */
    public static void high(final long deviceId) {
        // The cache is written before the command is sent, so the intended speed is recorded even
        // if the send later fails.
        SXSCacheUtil.cacheCtrlValue(deviceId, "wind", "high");

        SXSDevCtrlUtil.deviceControl(deviceId, "high", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                // Example: resultCode "100001" with sendState "success" passes; resultCode
                // "200001", a null resultCode, or a sendState other than "success" falls through
                // to handleCtrlFail.
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "high", back);
                    // After a confirmed send, a fresh state query runs; the return keeps the
                    // failure handler from also running.
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "high", back);
            }
        });
    }

    public static void middle(final long deviceId) {
        // Same flow as high. The value "middle" is cached under "wind" and also sent as the
        // command.
        SXSCacheUtil.cacheCtrlValue(deviceId, "wind", "middle");

        SXSDevCtrlUtil.deviceControl(deviceId, "middle", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "middle", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "middle", back);
            }
        });
    }

    public static void low(final long deviceId) {
        // Same flow as high, with "low" cached under "wind" and sent.
        SXSCacheUtil.cacheCtrlValue(deviceId, "wind", "low");
        SXSDevCtrlUtil.deviceControl(deviceId, "low", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "low", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "low", back);
            }
        });
    }

    public static void open(final long deviceId) {
        // Open and close use the "openClose" cache key, which is separate from the speed key
        // "wind".
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "open");

        SXSDevCtrlUtil.deviceControl(deviceId, "open", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "open", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "open", back);
            }
        });
    }

    public static void close(final long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "close");

        SXSDevCtrlUtil.deviceControl(deviceId, "close", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "close", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "close", back);
            }
        });
    }

    public static void auto(final long deviceId) {
        // Mode commands use the "mode" cache key.
        SXSCacheUtil.cacheCtrlValue(deviceId, "mode", "auto");

        SXSDevCtrlUtil.deviceControl(deviceId, "auto", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "auto", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "auto", back);
            }
        });
    }

    public static void manual(final long deviceId) {
        // The cached value and the command sent are both "hander", but the success and failure
        // handlers below are given "manual" as the action name.
        SXSCacheUtil.cacheCtrlValue(deviceId, "mode", "hander");

        SXSDevCtrlUtil.deviceControl(deviceId, "hander", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "manual", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "manual", back);
            }
        });
    }

    public static void stop(final long deviceId) {
        // "stop" is cached under the speed key "wind", not under "openClose".
        SXSCacheUtil.cacheCtrlValue(deviceId, "wind", "stop");

        SXSDevCtrlUtil.deviceControl(deviceId, "stop", new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack back) {
                if (back.resultCode != null && back.resultCode.startsWith("1")
                        && "success".equals(back.getResultMap().get("sendState"))) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "stop", back);
                    SXSLsNewWindHelper.query(deviceId);
                    return;
                }
                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "stop", back);
            }
        });
    }

    public static void query(final long deviceId) {
        // An unknown device id returns here, before any task is queued, so no token is taken.
        final SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if (deviceInfo == null) {
            return;
        }
        // The action is built on the calling thread, and the task below captures it together with
        // deviceInfo.
        final SXSUdpClientAction queryStateAction = SXSActionUtil.buildDevQueryAction(deviceInfo, "query_state");
        // The task does not run on the caller's thread, so waitToken below never blocks the
        // caller.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocks until a token for this device type is available, which limits
                    // concurrent queries per type.
                    SXSTokenDispatcher.getInstance().waitToken(deviceInfo.getDevice_type());
                    SXSXLog.d(SXSLsNewWindHelper.class.getSimpleName(), deviceId + "新风进入查询");
                    // When the per-device token is already in use, the device-type token taken
                    // above is handed back before returning, so other devices of that type are not
                    // held up.
                    if (SXSTokenDispatcher.getInstance().isTokenUse(String.valueOf(deviceId))) {
                        //锁已被占用，避免该设备的重复查询
                        SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                        return;
                    }
                    SXSXLog.d(SXSLsNewWindHelper.class.getSimpleName(), deviceId + "新风开始查询");
                    SXSGlobalBridge.getInstance().udpHelper.send_asyn(queryStateAction, new SXSUdpClientCallBack() {
                        @Override
                        public void callBackResult(SXSUdpClientBack back) {
                            // Query success needs resultCode to equal "100001" exactly. This is
                            // stricter than the control callbacks, which accept any code starting
                            // with "1".
                            if ("100001".equals(back.resultCode)) {
                                // The reply's result map is saved as the device status before the
                                // success handler runs.
                                SXSCacheUtil.saveDevStatus(deviceInfo, back.resultMap);
                                SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "query", back);
                            } else {
                                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "query", back);
                            }
                            SXSXLog.d(SXSLsNewWindHelper.class.getSimpleName(), deviceId + "新风结束查询");
                            // Both the device-type token and the per-device token are handed back
                            // here, after the reply has been handled.
                            SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                            SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Stores code as the device code and marks study status "Y". Returns 0 if the device is unknown
     * and 1 after the config update; code is not checked.
     */
    public static SXSSDKResult study(long deviceId, String code) {
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if (deviceInfo == null) {
            return new SXSSDKResult<>(0);
        }
        deviceInfo.setDevice_code(code);
        deviceInfo.setDevice_study_status("Y");
        // Both fields are set on the object before this single updateDevConfig call.
        SXSDataClient.updateDevConfig(deviceInfo);
        return new SXSSDKResult<>(1);
    }

}
