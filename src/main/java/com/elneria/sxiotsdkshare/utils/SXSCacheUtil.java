/*
 * All maps are static and guarded by the SXSCacheUtil class lock, but listeners are called only
 * after the lock is released, so a callback can read back from here. The JS lookups decode a JSON
 * map from SXSGlobalBridge's cacheHelper on every call and keep nothing. For one device id,
 * cacheCtrlValue must come before syncDevsStatusCache or rollbackDevsStatusCache.
 */
package com.elneria.sxiotsdkshare.utils;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.beans.SXSJsDeviceConfig;
import com.elneria.sxiotsdkshare.common.SXSTypeReference;
import com.elneria.sxiotsdkshare.database.beans.SXSCacheGateway;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnStatusChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 内存缓存：JS 配置（读取 SXSOnJsLoadCompleteImpl 写入的 JS_* 缓存）、网关在线状态、设备状态。
 * 设备状态分两份：当前状态（控制时先写入期望值）与确认的状态（设备上报的值直接计入）；
 * 控制成功后把当前状态同步为确认状态，失败后回退到确认状态。
 * 状态变化由这里通知 onStatusChangeListener（onDevsStatusChange、handleGatewayStateChange）。
 */
public class SXSCacheUtil {

    /**
     * Keyed by getDid(); a later entry with the same did replaces the earlier one.
     */
    private static final Map<String, SXSCacheGateway> gatewayMap = new HashMap<>();
    /**
     * Current state per device id; current creates the inner maps, which are edited in place only
     * under the class lock.
     */
    private static final Map<Long, Map<String, Object>> statusMap = new HashMap<>();
    /**
     * Last confirmed state per device id; a device without an entry rolls back to an empty map.
     */
    private static final Map<Long, Map<String, Object>> confirmedMap = new HashMap<>();
    /**
     * Starts at 0, so the first getCommandCount call returns 1.
     */
    private static final AtomicLong commandCount = new AtomicLong();

    /**
     * 设备类型对应的控制模型，未知时为 ""。
     */
    public static String getJsControlModel(String deviceType) {
        // Fetched through cacheHelper on every call, so a newer JS load takes effect at once; a
        // missing map or type yields the empty string.
        Map<String, String> map = SXSGlobalBridge.getInstance().cacheHelper.getData("JS_CONTROL_MODEL_MAP",
                new SXSTypeReference<HashMap<String, String>>() {
                }.getType());
        String model = map == null ? null : map.get(deviceType);
        return model == null ? "" : model;
    }

    /**
     * 设备类型的 JS 配置，未知时为 null。
     */
    public static SXSJsDeviceConfig getJsDeviceConfig(String deviceType) {
        Map<String, SXSJsDeviceConfig> map = SXSGlobalBridge.getInstance().cacheHelper.getData("JS_DEVICE_CONFIG_MAP",
                new SXSTypeReference<HashMap<String, SXSJsDeviceConfig>>() {
                }.getType());
        return map == null ? null : map.get(deviceType);
    }

    public static synchronized SXSCacheGateway getGatewayStatusCache(String zkId) {
        return gatewayMap.get(zkId);
    }

    /**
     * 网关首次出现或在线状态改变时通知 handleGatewayStateChange。
     */
    public static void cacheGatewayStatus(SXSCacheGateway gateway) {
        SXSCacheGateway old;
        synchronized (SXSCacheUtil.class) {
            old = gatewayMap.put(gateway.getDid(), gateway);
        }
        SXSOnStatusChangeListener listener = SXSGlobalBridge.getInstance().onStatusChangeListener;
        // A first report, or one whose online flag differs from the cached entry, fires the
        // callback; the same flag again does not, even when other gateway fields changed.
        if (listener != null && (old == null || old.isOnLine() != gateway.isOnLine())) {
            listener.handleGatewayStateChange(gateway);
        }
    }

    /**
     * 设备当前状态的副本，没有时为空 Map。
     */
    public static synchronized Map<String, Object> getStatusCacheById(long devId) {
        Map<String, Object> status = statusMap.get(devId);
        // A copy, so callers cannot alter the cache and do not see later writes without calling
        // again.
        return status == null ? new HashMap<String, Object>() : new HashMap<>(status);
    }

    /**
     * 发送控制命令前先写入期望值。
     */
    public static synchronized void cacheCtrlValue(long devId, String key, Object value) {
        // Only the current map is written; the confirmed map keeps the old value for a rollback.
        current(devId).put(key, value);
    }

    public static synchronized void syncDevsStatusCache(long devId) {
        // Replaces the whole confirmed state with a copy of the current one, creating an empty
        // current entry if none existed.
        confirmedMap.put(devId, new HashMap<>(current(devId)));
    }

    public static synchronized void rollbackDevsStatusCache(long devId) {
        Map<String, Object> confirmed = confirmedMap.get(devId);
        // Both branches install a fresh copy, so later control writes never reach the confirmed
        // map.
        statusMap.put(devId, confirmed == null ? new HashMap<String, Object>() : new HashMap<>(confirmed));
    }

    public static void saveDevStatus(SXSDeviceInfo deviceInfo, Map<String, Object> status) {
        if (deviceInfo == null || status == null) {
            return;
        }
        Map<Long, Map<String, Object>> map = new HashMap<>();
        map.put(deviceInfo.getDevice_id(), status);
        saveDevsStatus(Collections.singletonList(deviceInfo), map);
    }

    /**
     * 合并设备上报的状态（当前与确认的两份），并以合并后的状态通知 onDevsStatusChange。
     */
    public static void saveDevsStatus(List<SXSDeviceInfo> deviceInfos, Map<Long, Map<String, Object>> statusByDevId) {
        if (deviceInfos == null || statusByDevId == null) {
            return;
        }
        List<SXSDeviceInfo> changed = new ArrayList<>();
        Map<Long, Map<String, Object>> merged = new HashMap<>();
        synchronized (SXSCacheUtil.class) {
            for (SXSDeviceInfo deviceInfo : deviceInfos) {
                Map<String, Object> status = statusByDevId.get(deviceInfo.getDevice_id());
                if (status != null) {
                    // Reported keys overwrite both copies, and other keys keep their values:
                    // current {power:1, mode:2} plus report {power:0} gives {power:0, mode:2}.
                    current(deviceInfo.getDevice_id()).putAll(status);
                    if (!confirmedMap.containsKey(deviceInfo.getDevice_id())) {
                        confirmedMap.put(deviceInfo.getDevice_id(), new HashMap<String, Object>());
                    }
                    confirmedMap.get(deviceInfo.getDevice_id()).putAll(status);
                    changed.add(deviceInfo);
                    // Copied inside the lock, so the listener gets a snapshot that later writes do
                    // not change.
                    merged.put(deviceInfo.getDevice_id(), new HashMap<>(current(deviceInfo.getDevice_id())));
                }
            }
        }
        SXSOnStatusChangeListener listener = SXSGlobalBridge.getInstance().onStatusChangeListener;
        // Devices without an entry in statusByDevId are left out, and no callback runs when none
        // matched.
        if (listener != null && !changed.isEmpty()) {
            listener.onDevsStatusChange(changed, merged);
        }
    }

    private static Map<String, Object> current(long devId) {
        Map<String, Object> status = statusMap.get(devId);
        if (status == null) {
            status = new HashMap<>();
            statusMap.put(devId, status);
        }
        return status;
    }

    /**
     * 每条命令唯一的 id，UDP 库按它对应回调。
     */
    public static String getCommandActionId() {
        // The 32 hex digits of a random UUID without dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static long getCommandCount() {
        return commandCount.incrementAndGet();
    }
}
