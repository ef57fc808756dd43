// Stand-in for the XM cameras on the LAN (reached through the FunSDK stand-in in com.lib.*) and for
// the SDK's native store of local login passwords. The cameras of a run come from the setting
// sxiot.xmCameras, "sn:password,sn:password", each with the user "admin" (an empty password: a new
// camera, whose first password the plug-in sets). Password changes and the
// mirror/flip settings are kept for the run.
package com.elneria.stubs;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class XMCameraStandIn {
    public static final int WRONG_PASSWORD = -11301, NO_USER = -11302, NO_DEVICE = -11307;
    private static Map<String, XMCameraStandIn> cameras;
    private static final Map<String, String[]> localLogins = new HashMap<>();

    public final String sn;
    public String password;
    public boolean mirror, flip;

    private XMCameraStandIn(String sn, String password) {
        this.sn = sn;
        this.password = password;
    }

    public static synchronized Map<String, XMCameraStandIn> cameras() {
        if (cameras == null) {
            cameras = new LinkedHashMap<>();
            for (String entry : System.getProperty("sxiot.xmCameras", "").split(",")) {
                String[] f = entry.trim().split(":", 2);
                if (f.length == 2) {
                    cameras.put(f[0], new XMCameraStandIn(f[0], f[1]));
                }
            }
        }
        return cameras;
    }

    public static synchronized void setLocalLogin(String sn, String user, String pwd) {
        localLogins.put(sn, new String[]{user, pwd});
    }

    /** 0, or the error a login with the locally set user and password gets. */
    public static synchronized int loginLocal(String sn) {
        String[] login = localLogins.getOrDefault(sn, new String[2]);
        return login(sn, login[0], login[1]);
    }

    /** 0, or the error a login gets: no such camera, no such user, wrong password. */
    public static synchronized int login(String sn, String user, String pwd) {
        XMCameraStandIn camera = cameras().get(sn);
        if (camera == null) {
            return NO_DEVICE;
        }
        if (!"admin".equals(user)) {
            return NO_USER;
        }
        return camera.password.equals(pwd) ? 0 : WRONG_PASSWORD;
    }
}
