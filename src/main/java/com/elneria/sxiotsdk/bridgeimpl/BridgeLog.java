/*
 * Implements the shared layer's logging interface on android.util.Log, with one method per level
 * that passes tag, message and throwable straight through. It also provides JSON conversion
 * through Gson, plus version and package details taken from state that SXIoTSDK.init sets up.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import android.util.Log;

import com.elneria.sxiotsdk.SXIoTSDK;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.utils.VersionUtil;
import com.elneria.sxiotsdkshare.interfaces.SXSLogInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BridgeLog implements SXSLogInterface {
    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        Log.wtf(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    @Override
    public String obj2JsonStr(Object obj) {
        // Creates a new Gson instance with default settings on every call.
        return new Gson().toJson(obj);
    }

    @Override
    public Map<String, String> getVersionInfo() {
        return VersionUtil.getVersionInfo(SDKConfig.GLOBAL_CONTEXT);
    }

    @Override
    public Map<String, String> getPackageInfo() {
        Map<String, String> info = new HashMap<>();
        // Reads the static packageInfo that SXIoTSDK.init fills, so it depends on init having run
        // and on the package lookup having succeeded.
        info.put("packageName", SXIoTSDK.packageInfo.packageName);
        return info;
    }
}
