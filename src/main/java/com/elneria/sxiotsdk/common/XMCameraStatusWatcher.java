/*
 * Lazily created singleton meant to cache camera status as a map from string keys to Boolean,
 * alongside a saved device info list. getInstance builds the instance and runs init on the first
 * call only.
 */
package com.elneria.sxiotsdk.common;

import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像头状态监听（单例）
 */
public class XMCameraStatusWatcher {
    private static final String TAG = XMCameraStatusWatcher.class.getSimpleName();

    private static XMCameraStatusWatcher instance;

    // 摄像头状态缓存
    private Map<String, Boolean> cameraStatusMap = new HashMap<>();

    private List<SXSDeviceInfo> savedDevInfoList;

    private XMCameraStatusWatcher() {

    }

    public static XMCameraStatusWatcher getInstance() {
        if (instance == null) {
            instance = new XMCameraStatusWatcher();
            instance.init();
        }
        return instance;
    }

    private void init() {
    }

    public static void triggerRefreshCache() {

    }
}
