/*
 * Sends device commands through the bridge's udpHelper. Each entry point loads the device by id
 * through SXSDeviceTableHelper and builds an action, either with SXSActionUtil or directly. It
 * then blocks the calling thread in 200 ms sleeps until the bridge's isServerStart is true, and
 * hands send_asyn to SXSThreadPool. Control replies save returned status to SXSCacheUtil. Study
 * replies copy returned fields into the device record, store it with updateDevConfig, notify the
 * listener and cache the result map. handleCtrlFail and handleCtrlSuccess roll back or sync the
 * cached status after a control attempt.
 */
package com.elneria.sxiotsdkshare.utils.devUtil;

import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.helpers.SXSDeviceTableHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;
import com.elneria.sxiotsdkshare.utils.SXSXLog;

import java.util.Map;

public class SXSDevCtrlUtil {

    private static final String TAG = SXSDevCtrlUtil.class.getSimpleName();

    public static void deviceControl(long deviceId, String actionId) {
        // With a null callback, the three-argument form installs its default callback, which saves
        // returned status.
        deviceControl(deviceId, actionId, null); // 不监听回调
    }
    /**
     * @param deviceId 设备id
     * @param actionId 操作id
     */
    public static void deviceControl(long deviceId, String actionId, SXSUdpClientCallBack callBack) {
        SXSDeviceTableHelper deviceTableHelper = new SXSDeviceTableHelper();
        SXSDeviceInfo deviceInfo = deviceTableHelper.getDeviceByDeviceId(deviceId);
        // The action uses index "devThis", the given action id and a 1000 timeout, following
        // SXSActionUtil.buildCtrlAction.
        final SXSUdpClientAction callAction = SXSActionUtil.buildCtrlAction(deviceInfo, actionId);

        if (callBack == null) {
            // Used only when the caller passes no callback; a caller's own callback replaces it
            // entirely, so saving status is then up to the caller.
            callBack = new SXSUdpClientCallBack() {
                @Override
                public void callBackResult(SXSUdpClientBack clientBack) {
                    // Status is saved only when there is a reply and it names a device.
                    // runDeviceId must parse as a long.
                    if (clientBack != null && clientBack.runDeviceId != null) {
                        SXSDeviceInfo runDeviceInfo = SXSDataClient.getDeviceById(Long.parseLong(clientBack.runDeviceId));
                        SXSCacheUtil.saveDevStatus(runDeviceInfo, clientBack.resultMap);
                    }
                    // Every reply, including null, is logged at debug level as JSON.
                    SXSXLog.d(TAG, "回调:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(clientBack));
                }

            };
        }
        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables, and callBack is reassigned above.
        final SXSUdpClientCallBack tmpCallback = callBack;

        // 等待服务启动后再发送
        while (!SXSGlobalBridge.getInstance().isServerStart) {
            try {
                // Polls every 200 ms, and an interrupt does not end the wait: the caller stays
                // blocked until the flag turns true.
                Thread.sleep(200);
            } catch (Exception e) {

            }
        }
        // The send runs on the pool, so this method returns once the task is queued, before any
        // reply arrives.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(callAction, tmpCallback);
            }
        });

    }

    /**
     * 红外网关的 学习
     * @param deviceId
     * @param onDeviceStudyListener
     */
    public static void infraredGatewayStudy(long deviceId, final SXSOnDataLoadedListener<SXSDeviceInfo> onDeviceStudyListener ){
        SXSDeviceTableHelper deviceTableHelper = new SXSDeviceTableHelper();
        final SXSDeviceInfo outDeviceInfo = deviceTableHelper.getDeviceByDeviceId(deviceId);
        // Built directly rather than through SXSActionUtil: null device id, index "devNone",
        // method "study_infrareGate_2", "getIP" in the ninth position, an empty action id and
        // timeout 10000.
        final SXSUdpClientAction callAction = new SXSUdpClientAction(
                outDeviceInfo.getProfileId(),
                outDeviceInfo.getZk_id(),
                null,
                SXSCacheUtil.getCommandActionId(),
                String.valueOf(SXSCacheUtil.getCommandCount()),
                outDeviceInfo.getDevice_type(),
                "devNone",
                "study_infrareGate_2",
                "getIP",
                "",
                "1",
                10000L,
                null
        );

        // Same 200 ms wait for the bridge's isServerStart as in deviceControl.
        while (!SXSGlobalBridge.getInstance().isServerStart) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {

            }
        }
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(callAction, new SXSUdpClientCallBack() {
                    @Override
                    public void callBackResult(SXSUdpClientBack clientBack) {
                        // A null reply, a resultCode that is null or does not start with "1", or a
                        // null result map each end in fail with a plain Exception. Example: "1"
                        // leads to success and "-1" to fail.
                        if (clientBack == null ) {
                            onDeviceStudyListener.fail(new Exception());
                        } else {
                            if (clientBack.resultCode != null && clientBack.resultCode.startsWith("1")) {
                                // 结果码正常
                                Map<String, Object> resultMap = clientBack.getResultMap();
                                if (resultMap == null) {
                                    // 异常情况
                                    onDeviceStudyListener.fail(new Exception());
                                } else {
                                    // Values are read through SXSLangUtil.getMapStrVal, and
                                    // device_description is copied too, which commonStudy does not
                                    // do.
                                    outDeviceInfo.setDevice_ip(SXSLangUtil.getMapStrVal(resultMap, "device_ip"));
                                    outDeviceInfo.setDevice_code(SXSLangUtil.getMapStrVal(resultMap, "device_code"));
                                    outDeviceInfo.setDevice_route_index(SXSLangUtil.getMapStrVal(resultMap, "device_route_index"));
                                    outDeviceInfo.setDevice_storage_index(SXSLangUtil.getMapStrVal(resultMap, "device_storage_index"));
                                    outDeviceInfo.setDevice_description(SXSLangUtil.getMapStrVal(resultMap, "device_description"));

                                    // The device id and study status "Y" are set before
                                    // updateDevConfig, so the stored record carries them.
                                    outDeviceInfo.setDevice_id(deviceId);
                                    outDeviceInfo.setDevice_study_status("Y");

                                    // The record is stored first and the listener is called next;
                                    // the status cache is updated only after the listener returns,
                                    // so a listener reading cached status still sees the previous
                                    // values.
                                    SXSDataClient.updateDevConfig(outDeviceInfo);
                                    onDeviceStudyListener.success(outDeviceInfo);
                                    // 更新内存数据
                                    SXSCacheUtil.saveDevStatus(outDeviceInfo, resultMap);
                                }
                            } else {
                                // 结果码异常，直接是失败
                                onDeviceStudyListener.fail(new Exception());
                            }
                        }

                        // Logged after every outcome, success or fail.
                        SXSXLog.d(TAG, "回调:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(clientBack));
                    }
                });
            }
        });
    }


    public static void commonRelayStudy(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        // Relay study: commonStudy with the fixed command id "study_relay_1".
        commonStudy(deviceId, "study_relay_1", listener);
    }

    public static void commonSensorStudy(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        // Sensor study: commonStudy with the fixed command id "study_sensor_1".
        commonStudy(deviceId, "study_sensor_1",  listener);
    }

    /**
     * 设备的 学习动作
     * @param deviceId
     * @param onDeviceStudyListener
     */
    public static void commonStudy(long deviceId, String cmdId, final SXSOnDataLoadedListener<SXSDeviceInfo> onDeviceStudyListener) {
        SXSDeviceTableHelper deviceTableHelper = new SXSDeviceTableHelper();
        final SXSDeviceInfo outDeviceInfo = deviceTableHelper.getDeviceByDeviceId(deviceId);
        // The learn action uses index "devThis", cmdId in the method position and timeout 10000.
        final SXSUdpClientAction callAction = SXSActionUtil.buildLearnAction(outDeviceInfo, cmdId);

        // Same 200 ms wait for the bridge's isServerStart before sending.
        while (!SXSGlobalBridge.getInstance().isServerStart) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {

            }
        }
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(callAction, new SXSUdpClientCallBack() {
                    @Override
                    public void callBackResult(SXSUdpClientBack clientBack) {
                        // Same result rules as infraredGatewayStudy: a null reply, a code not
                        // starting with "1", or a null map leads to fail.
                        if (clientBack == null ) {
                            onDeviceStudyListener.fail(new Exception());
                        } else {
                            if (clientBack.resultCode != null && clientBack.resultCode.startsWith("1")) {
                                // 结果码正常
                                Map<String, Object> resultMap = clientBack.getResultMap();
                                if (resultMap == null) {
                                    // 异常情况
                                    onDeviceStudyListener.fail(new Exception());
                                } else {
                                    // Values are cast directly, so a missing key sets null and a
                                    // non-string value throws ClassCastException inside the
                                    // callback.
                                    outDeviceInfo.setDevice_ip((String) resultMap.get("device_ip"));
                                    outDeviceInfo.setDevice_code((String) resultMap.get("device_code"));
                                    outDeviceInfo.setDevice_route_index((String) resultMap.get("device_route_index"));
                                    outDeviceInfo.setDevice_storage_index((String) resultMap.get("device_storage_index"));

                                    outDeviceInfo.setDevice_id(deviceId);
                                    outDeviceInfo.setDevice_study_status("Y");

                                    SXSDataClient.updateDevConfig(outDeviceInfo);
                                    onDeviceStudyListener.success(outDeviceInfo);
                                    // 更新内存数据
                                    SXSCacheUtil.saveDevStatus(outDeviceInfo, resultMap);
                                }
                            } else {
                                // 结果码异常，直接是失败
                                onDeviceStudyListener.fail(new Exception());
                            }
                        }

                        SXSXLog.d(TAG, "回调:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(clientBack));
                    }
                });
            }
        });
    }


    //控制失败后的处理
    public static void handleCtrlFail(final SXSDeviceInfo device, String actionId, SXSUdpClientBack clientBack) {
        // 将 修改过的内存数据 回退
        SXSCacheUtil.rollbackDevsStatusCache(device.getDevice_id());
        // After the device's cached status is rolled back, the error goes to the bridge's status
        // listener, if one is registered, with the reply's resultCode and resultMess; clientBack
        // is read only in that case.
        if (SXSGlobalBridge.getInstance().onStatusChangeListener != null) {
            SXSGlobalBridge.getInstance().onStatusChangeListener.onDevCtrlError(device, clientBack.resultCode, clientBack.resultMess);
        }
    }

    /**
     * Syncs the cached status for the device; actionId and clientBack are not read.
     */
    public static void handleCtrlSuccess(final SXSDeviceInfo device, String actionId, SXSUdpClientBack clientBack) {
        //更新内存数据
        SXSCacheUtil.syncDevsStatusCache(device.getDevice_id());
    }


}
