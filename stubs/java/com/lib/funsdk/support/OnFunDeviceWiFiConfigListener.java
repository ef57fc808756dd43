// Stand-in for the XM camera SDK's Wi-Fi quick-config listener.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceWiFiConfigListener {
    /** A camera took the Wi-Fi settings sent by quick config. */
    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
