// Stand-in for the XM camera SDK's Wi-Fi helper: finds an SSID in the phone's Wi-Fi scan results.
package com.lib.funsdk.support.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

public class DeviceWifiManager {
    private final WifiManager wifiManager;

    private DeviceWifiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static DeviceWifiManager getInstance(Context context) {
        return new DeviceWifiManager(context);
    }

    public ScanResult getCurScanResult(String ssid) {
        for (ScanResult result : wifiManager.getScanResults()) {
            if (ssid.equals(result.SSID)) {
                return result;
            }
        }
        return null;
    }
}
