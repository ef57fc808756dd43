package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdkshare.devicehelpers.SXSLsNewWindHelper;

/**
 * Static facade that forwards each command for this fresh-air device type to SXSLsNewWindHelper by
 * device ID. It holds no state of its own.
 */
public class LsNewWindHelper {
    /**
     * 开
     *
     * @param deviceId 设备ID
     */
    public static void open(long deviceId) {
        SXSLsNewWindHelper.open(deviceId);
    }

    /**
     * 关
     *
     * @param deviceId 设备ID
     */
    public static void close(long deviceId) {
        SXSLsNewWindHelper.close(deviceId);
    }

    /**
     * 停止
     *
     * @param deviceId 设备ID
     */
    public static void stop(long deviceId) {
        SXSLsNewWindHelper.stop(deviceId);
    }

    /**
     * 查询
     *
     * @param deviceId 设备ID
     */
    public static void query(long deviceId) {
        SXSLsNewWindHelper.query(deviceId);
    }

    /**
     * 强风档
     *
     * @param deviceId 设备ID
     */
    public static void high(long deviceId) {
        SXSLsNewWindHelper.high(deviceId);
    }

    /**
     * 中风档
     *
     * @param deviceId 设备ID
     */
    public static void middle(long deviceId) {
        SXSLsNewWindHelper.middle(deviceId);
    }

    /**
     * 弱风档
     *
     * @param deviceId 设备ID
     */
    public static void low(long deviceId) {
        SXSLsNewWindHelper.low(deviceId);
    }

    /**
     * 进入自动档
     *
     * @param deviceId 设备ID
     */
    public static void auto(long deviceId) {
        SXSLsNewWindHelper.auto(deviceId);
    }

    /**
     * 进入手动档
     *
     * @param deviceId 设备ID
     */
    public static void manual(long deviceId) {
        SXSLsNewWindHelper.manual(deviceId);
    }

    /**
     * 学习
     *
     * @param deviceId    设备ID
     * @param deviceIndex 索引
     */
    public static SXSDKResult study(long deviceId, String deviceIndex) {
        // Wraps the shared-layer result in an SXSDKResult typed as Object, so callers get no
        // concrete payload type back from study.
        return new SXSDKResult<>(
                SXSLsNewWindHelper.study(deviceId, deviceIndex),
                Object.class);
    }
}
