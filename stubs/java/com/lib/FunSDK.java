// Stand-in for the XM camera SDK's native entry com.lib.FunSDK: the local login password store.
package com.lib;

import com.elneria.stubs.XMCameraStandIn;

public class FunSDK {
    /** Sets the user and password the next login/play of the device uses. */
    public static int DevSetLocalPwd(String devSn, String user, String pwd) {
        XMCameraStandIn.setLocalLogin(devSn, user, pwd);
        return 0;
    }
}
