/*
 * Keeps one shared instance around a WifiManager and replaces it whenever getInstance gets a
 * different manager object. The static getSSID reads through that instance, so it returns an empty
 * string until getInstance has run. Callers can switch Wi-Fi on, find a saved network, or build a
 * configuration for an open, WEP or WPA network.
 */
package com.elneria.sxiotsdk.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Joins the phone to a Wi-Fi network through WifiManager: switches Wi-Fi on, finds a saved
 * configuration of an SSID, or builds a new one for a cipher type.
 */
public class WifiAutoConnectManager {

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private static WifiAutoConnectManager instance;

    public WifiManager wifiManager;

    private WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public static synchronized WifiAutoConnectManager getInstance(WifiManager wifiManager) {
        // Compared by reference, so another WifiManager object swaps the instance, and earlier
        // holders keep the old one.
        if (instance == null || instance.wifiManager != wifiManager) {
            instance = new WifiAutoConnectManager(wifiManager);
        }
        return instance;
    }

    /** the SSID the phone is connected to, without quotes, or "" */
    public static String getSSID() {
        WifiInfo info = instance == null ? null : instance.wifiManager.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Android reports a named SSID in double quotes, so one leading and one trailing quote are
        // stripped: a quoted Home becomes Home.
        return ssid.replaceAll("^\"|\"$", "");
    }

    public boolean openWifi() {
        // Returns true at once if Wi-Fi is already on; otherwise returns whatever setWifiEnabled
        // reports.
        return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
    }

    /** the saved configuration of this SSID, or null */
    public WifiConfiguration isExsits(String ssid) {
        if (wifiManager.getConfiguredNetworks() != null) {
            for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                // Saved configurations hold the SSID in quotes, so the name is quoted before
                // comparing.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /** a new configuration of this SSID, or null for WIFICIPHER_INVALID */
    public WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                return config;
            case WIFICIPHER_WEP:
                // Quoting the WEP key and the pre-shared key marks them as ASCII passphrases
                // rather than hex.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                return config;
            case WIFICIPHER_WPA:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                return config;
            default:
                return null;
        }
    }
}
