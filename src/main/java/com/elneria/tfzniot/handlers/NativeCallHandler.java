/*
 * Answers two Flutter method-channel calls with JSON strings: the current Wi-Fi SSID and the SDK's
 * version map; any other method name gets notImplemented. The SSID lookup tries up to three
 * Android sources in turn, then strips the quotes Android puts around SSIDs.
 */
package com.elneria.tfzniot.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class NativeCallHandler implements MethodChannel.MethodCallHandler {
    private FlutterActivity activity;

    public NativeCallHandler(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall.method.equals("getCurrentWifiInfo")) {
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String localSSID = wifiInfo.getSSID();
            // The fallbacks run only for a non-null empty SSID; a null from any step skips the
            // later fallbacks and becomes "" below.
            if (localSSID != null && localSSID.length() <= 0) {
                @SuppressLint("MissingPermission")
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                localSSID = networkInfo.getExtraInfo();
            }
            if (localSSID != null && localSSID.length() <= 0) {
                int networkId = wifiInfo.getNetworkId();
                // Finds the saved configuration whose networkId matches the connected network and
                // takes its SSID.
                for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                    if (config.networkId == networkId) {
                        localSSID = config.SSID;
                        break;
                    }
                }
            }
            if (localSSID == null) {
                localSSID = "";
            }
            // Strips one quote from each end, e.g. "\"Home\"" becomes Home; a name without quotes
            // is left unchanged.
            if(localSSID.startsWith("\"")){
                localSSID = localSSID.substring(1);
            }
            if(localSSID.endsWith("\"")){
                localSSID = localSSID.substring(0,localSSID.length()-1);
            }
            Map<String,String> ssidMap = new HashMap<>();
            ssidMap.put("ssid",localSSID);
            // The reply is the JSON string {"ssid": ...}, with the SSID possibly empty.
            result.success(new Gson().toJson(ssidMap));
        } else if (methodCall.method.equals("getVersionInfo")) {
            // The SDK utility builds the version map from the activity, and it is answered as a
            // JSON object string.
            Map<String, String> versionMap = com.elneria.sxiotsdk.utils.VersionUtil.getVersionInfo(activity);
            result.success(new Gson().toJson(versionMap));
        } else {
            result.notImplemented();
        }
    }
}
