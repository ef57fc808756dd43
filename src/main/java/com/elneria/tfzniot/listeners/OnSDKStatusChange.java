/*
 * Implements the SDK status listener with every callback left empty, so gateway scans, gateway
 * state changes, device status updates and control errors sent to it are all dropped. MainActivity
 * installs an instance in onDestroy, so the SDK's global listener stops pointing at the destroyed
 * activity while still being a real listener object.
 */
package com.elneria.tfzniot.listeners;

import android.util.LongSparseArray;

import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.listener.SXOnStatusChangeListener;

import java.util.List;
import java.util.Map;

/**
 * @Description state change listener
 */
public class OnSDKStatusChange implements SXOnStatusChangeListener {


    private static final String TAG = OnSDKStatusChange.class.getSimpleName();

    /**
     * Holds no state, so any number of instances behave the same, and replacing one with another
     * changes nothing.
     */
    public OnSDKStatusChange() {

    }

    /**
     * find gateway solly.
     * @param list gateway detail list
     */
    @Override
    public void onScanedLocalGateway(List<SXGateWayInfo> list) {
    }

    /**
     * find gateway again, will go through the gateway status change.
     * @param gateway gateway information
     */
    @Override
    public void handleGatewayStateChange(SXCacheGateway gateway) {

    }


    /**
     * changes in the status of all devices under the gateway.
     * @param devList device detail
     */
    @Override
    public void onDevsStatusChange(List<SXDeviceInfo> devList, LongSparseArray<Map<String, Object>> lastUpdateValueMap) {


    }


    /**
     * device error
     *
     * @param deviceInfo device information
     * @param errMsg     error message
     */
    @Override
    public void onDevCtrlError(SXDeviceInfo deviceInfo, String devId, String errMsg) {

    }
}
