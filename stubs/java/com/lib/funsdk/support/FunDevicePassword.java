// Stand-in for the XM camera SDK's saved device passwords (kept for the run).
package com.lib.funsdk.support;

import java.util.HashMap;
import java.util.Map;

public class FunDevicePassword {
    private static final FunDevicePassword instance = new FunDevicePassword();
    private final Map<String, String> passwords = new HashMap<>();

    public static FunDevicePassword getInstance() {
        return instance;
    }

    public synchronized void saveDevicePassword(String devSn, String pwd) {
        passwords.put(devSn, pwd);
    }
}
