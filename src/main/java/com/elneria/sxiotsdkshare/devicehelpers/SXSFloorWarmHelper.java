/*
 * Controls a floor-heating device by id. The open, close and temperature commands cache the
 * request, send it through SXSDevCtrlUtil.deviceControl and, when the reply code starts with "1",
 * trigger query. query reads the state in three chained UDP requests (on/off, set value and
 * current value), sending each only after the previous one returned "100001". The fields are
 * collected into one map shared by the callbacks. After each successful step saveStatus fills
 * missing fields from the status cache and stores the map. Tokens keyed by device type and by
 * device id gate the query and are given back at whichever step the chain ends.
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

import java.util.HashMap;
import java.util.Map;

public class SXSFloorWarmHelper {
    private static final String TAG = SXSFloorWarmHelper.class.getSimpleName();

    /**
     * Caches "open" under key "openClose" before sending. On a reply code starting with "1" the
     * state is re-read with query; otherwise handleCtrlFail gets the reply.
     */
    public static void open(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "open");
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
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "close");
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
     * Caches the setpoint under key "value", the same key that step two of query fills, and sends
     * the float as text, e.g. 22.5f as "22.5". The handlers receive the label "temp".
     */
    public static void temp(long deviceId, float value) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", value);
        SXSDevCtrlUtil.deviceControl(deviceId, String.valueOf(value), new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDevCtrlUtil.handleCtrlSuccess(SXSDataClient.getDeviceById(deviceId), "temp", udpClientBack);
                    query(deviceId);
                } else {
                    SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "temp", udpClientBack);
                }
            }
        });
    }

    /**
     * Merges cached status into the collected map and stores it. Each of "openClose", "value" and
     * "nowValue" is copied from the cache only when the map lacks that key and the cached entry is
     * non-null. For example, after step one the map holds only openClose, so a cached value of
     * 22.0 and nowValue of 19.5 are added before saving. The passed map itself is changed, so
     * later steps see the copied entries.
     */
    private static void saveStatus(SXSDeviceInfo deviceInfo, Map<String, Object> udpResultMap, SXSUdpClientBack udpClientBack) {
        Map<String, Object> cacheMap = SXSCacheUtil.getStatusCacheById(deviceInfo.getDevice_id());
        Object openCloseCacheValue = cacheMap.get("openClose");
        Object valueCacheValue = cacheMap.get("value");
        Object nowValueCacheValue = cacheMap.get("nowValue");
        if (!udpResultMap.containsKey("openClose") && openCloseCacheValue != null) {
            udpResultMap.put("openClose", openCloseCacheValue);
        }
        if (!udpResultMap.containsKey("value") && valueCacheValue != null) {
            udpResultMap.put("value", valueCacheValue);
        }
        if (!udpResultMap.containsKey("nowValue") && nowValueCacheValue != null) {
            udpResultMap.put("nowValue", nowValueCacheValue);
        }
        SXSCacheUtil.saveDevStatus(deviceInfo, udpResultMap);
        // Success is reported with the label "query" on every call, so one full query can report
        // success up to three times.
        SXSDevCtrlUtil.handleCtrlSuccess(deviceInfo, "query", udpClientBack);
    }

    /**
     * Returns at once when the id has no device record. Otherwise the three actions are built up
     * front from "query_open_1", "query_state_1" and "query_state_2" before the pool task is
     * queued.
     */
    public static void query(long deviceId) {
        final SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if (deviceInfo == null) {
            return;
        }
        final SXSUdpClientAction udpQueryOpenStateAction1 = SXSActionUtil.buildDevQueryAction(deviceInfo, "query_open_1");
        final SXSUdpClientAction udpQueryValueStateAction1 = SXSActionUtil.buildDevQueryAction(deviceInfo, "query_state_1");
        final SXSUdpClientAction udpQueryNowValueStateAction2 = SXSActionUtil.buildDevQueryAction(deviceInfo, "query_state_2");
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Created for each run and captured by all three callbacks, so fields from earlier
                // replies stay in it for later saves.
                final Map<String, Object> resultMap = new HashMap<>();
                try {
                    // Waits on the pool thread until the device-type token is granted; the
                    // device-id token is checked only after that.
                    SXSTokenDispatcher.getInstance().waitToken(deviceInfo.getDevice_type());
                    // The query is dropped when the token keyed by this device id is reported in
                    // use; the device-type token taken above is given back first.
                    if (SXSTokenDispatcher.getInstance().isTokenUse(String.valueOf(deviceId))) {
                        SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                        return;
                    }
                    SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "地暖开始查询");
                    SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpQueryOpenStateAction1, new SXSUdpClientCallBack() {
                        @Override
                        public void callBackResult(SXSUdpClientBack udpClientBack) {
                            // Step one: only the exact code "100001" continues. openClose from the
                            // reply is kept when present, and the partial map is saved before step
                            // two is sent.
                            if ("100001".equals(udpClientBack.resultCode)) {
                                Map<String, Object> udpResultMap = udpClientBack.getResultMap();
                                if (udpResultMap != null) {
                                    Object openCloseValue = udpResultMap.get("openClose");
                                    if (openCloseValue != null) {
                                        resultMap.put("openClose", openCloseValue);
                                    }
                                }
                                saveStatus(deviceInfo, resultMap, udpClientBack);
                                // Step two is sent from inside step one's callback, so the three
                                // requests of one query run never overlap.
                                SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpQueryValueStateAction1, new SXSUdpClientCallBack() {
                                    @Override
                                    public void callBackResult(SXSUdpClientBack udpClientBack1) {
                                        // Step two keeps the reply's "value" field, saves again,
                                        // then sends step three.
                                        if ("100001".equals(udpClientBack1.resultCode)) {
                                            Map<String, Object> udpResultMap1 = udpClientBack1.getResultMap();
                                            if (udpResultMap1 != null) {
                                                Object valueValue = udpResultMap1.get("value");
                                                if (valueValue != null) {
                                                    resultMap.put("value", valueValue);
                                                }
                                            }
                                            saveStatus(deviceInfo, resultMap, udpClientBack1);
                                            SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpQueryNowValueStateAction2, new SXSUdpClientCallBack() {
                                                @Override
                                                public void callBackResult(SXSUdpClientBack udpClientBack2) {
                                                    if ("100001".equals(udpClientBack2.resultCode)) {
                                                        // On the final success both tokens are given back
                                                        // before nowValue is merged and saved, so another
                                                        // query may start while this save is still running.
                                                        SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                                                        SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "地暖停止查询");
                                                        SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                                                        Map<String, Object> udpResultMap2 = udpClientBack2.getResultMap();
                                                        if (udpResultMap2 != null) {
                                                            Object nowValueValue = udpResultMap2.get("nowValue");
                                                            if (nowValueValue != null) {
                                                                resultMap.put("nowValue", nowValueValue);
                                                            }
                                                        }
                                                        saveStatus(deviceInfo, resultMap, udpClientBack2);
                                                    } else {
                                                        // Any failure ends the chain here: both tokens are
                                                        // given back, the stop is logged, and handleCtrlFail
                                                        // gets that step's reply. The same release appears
                                                        // in each step's failure branch.
                                                        SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                                                        SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "地暖停止查询");
                                                        SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                                                        SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "query", udpClientBack2);
                                                    }
                                                    // Each callback logs its full reply as JSON after
                                                    // handling it, whichever branch ran.
                                                    SXSXLog.d(SXSFloorWarmHelper.TAG, "warm回调3:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack2));
                                                }
                                            });
                                        } else {
                                            // Step two failed. The device is looked up again by id
                                            // for the failure report, while the captured
                                            // deviceInfo supplies the token key.
                                            SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                                            SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "地暖停止查询");
                                            SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                                            SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "query", udpClientBack1);
                                        }
                                        SXSXLog.d(SXSFloorWarmHelper.TAG, "warm回调2:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack1));
                                    }
                                });
                            } else {
                                // Step one failed, so steps two and three are never sent and
                                // nothing is saved for this run.
                                SXSTokenDispatcher.getInstance().backToken(deviceInfo.getDevice_type());
                                SXSXLog.d(SXSFloorWarmHelper.class.getSimpleName(), deviceId + "地暖停止查询");
                                SXSTokenDispatcher.getInstance().backToken(String.valueOf(deviceId));
                                SXSDevCtrlUtil.handleCtrlFail(SXSDataClient.getDeviceById(deviceId), "query", udpClientBack);
                            }
                            SXSXLog.d(SXSFloorWarmHelper.TAG, "warm回调1:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Stores a learned code in the device config and marks study status "Y". Returns
     * SXSSDKResult(0) when the id is unknown and SXSSDKResult(1) after updateDevConfig; no command
     * is sent.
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
