/*
 * Collects version facts into an insertion-ordered map: versionName and versionCode from the
 * package manager, then model, release and SDK level from Build.
 */
package com.elneria.sxiotsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用与设备的版本信息（写在日志文件开头）。
 */
public class VersionUtil {

    public static Map<String, String> getVersionInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", String.valueOf(packageInfo.getLongVersionCode()));
        } catch (Exception e) {
            info.put("versionName", "unknown");
        }
        info.put("model", Build.MODEL);
        info.put("release", Build.VERSION.RELEASE);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }
}
