// Stand-in for the XM camera SDK's device-list listener.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceListener {
    void onDeviceListChanged();

    void onDeviceStatusChanged(FunDevice funDevice);

    void onDeviceAddedSuccess();

    void onDeviceAddedFailed(Integer errCode);

    void onDeviceRemovedSuccess();

    void onDeviceRemovedFailed(Integer errCode);

    void onAPDeviceListChanged();

    /** The LAN search (requestLanDeviceList) has a new list. */
    void onLanDeviceListChanged();
}
