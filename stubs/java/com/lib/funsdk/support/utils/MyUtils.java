// Stand-in for the XM camera SDK's helpers used by Wi-Fi quick config.
package com.lib.funsdk.support.utils;

public class MyUtils {
    /** 0 open, 1 WEP, 2 WPA/WPA2/WPA3, from a scan result's capabilities. */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        return capabilities.contains("WPA") ? 2 : capabilities.contains("WEP") ? 1 : 0;
    }

    /** An Android (little-endian) IPv4 int as "a.b.c.d". */
    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }
}
