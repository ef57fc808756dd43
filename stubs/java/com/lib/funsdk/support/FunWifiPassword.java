// Stand-in for the XM camera SDK's saved Wi-Fi passwords (kept for the run).
package com.lib.funsdk.support;

import java.util.HashMap;
import java.util.Map;

public class FunWifiPassword {
    private static final FunWifiPassword instance = new FunWifiPassword();
    private final Map<String, String> passwords = new HashMap<>();

    public static FunWifiPassword getInstance() {
        return instance;
    }

    public synchronized String getPassword(String ssid) {
        return passwords.get(ssid);
    }

    public synchronized void saveWifiPassword(String ssid, String pwd) {
        passwords.put(ssid, pwd);
    }
}
