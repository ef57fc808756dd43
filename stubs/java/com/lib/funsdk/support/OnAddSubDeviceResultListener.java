// Stand-in for the XM camera SDK's sub-device listener.
package com.lib.funsdk.support;

import com.lib.MsgContent;
import com.lib.funsdk.support.models.FunDevice;

public interface OnAddSubDeviceResultListener {
    void onAddSubDeviceSuccess(FunDevice funDevice, MsgContent msgContent);

    void onAddSubDeviceFailed(FunDevice funDevice, MsgContent msgContent);
}
