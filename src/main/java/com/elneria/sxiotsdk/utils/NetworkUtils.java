/*
 * Reads the active network from ConnectivityManager: whether it is connected, whether it is Wi-Fi,
 * and its first IPv4 address. isNetworkOnline uses SDKConfig.GLOBAL_CONTEXT, while the other
 * methods take a Context.
 */
package com.elneria.sxiotsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;

import com.elneria.sxiotsdk.common.SDKConfig;

import java.net.Inet4Address;

/**
 * 当前网络的状态、类型与本机 IP。
 */
public class NetworkUtils {

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkOnline() {
        NetworkInfo info = manager(SDKConfig.GLOBAL_CONTEXT).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * -1 无网络，0 移动网络，1 wifi。
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    /**
     * 当前网络的 IPv4 地址（取自系统给出的链路信息）。没有时为本机回环地址 127.0.0.1，
     * 这样由它得出的局域网搜索地址（a.b.c.255）不会落到别的网段上。
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager manager = manager(context);
        LinkProperties properties = manager.getLinkProperties(manager.getActiveNetwork());
        if (properties != null) {
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address && !address.getAddress().isLoopbackAddress()) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return "127.0.0.1";
    }
}
