/*
 * Static facade for floor-heating commands: open, close, temp and query forward the device id, and
 * the temperature where one is given, to SXSFloorWarmHelper. study wraps the shared helper's
 * result with Object.class in an SXSDKResult.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdkshare.devicehelpers.SXSFloorWarmHelper;

public class FloorWarmHelper {
    private static final String TAG = FloorWarmHelper.class.getSimpleName();

    public static void open(long deviceId) {
        SXSFloorWarmHelper.open(deviceId);
    }

    public static void close(long deviceId) {
        SXSFloorWarmHelper.close(deviceId);
    }

    public static void temp(long deviceId, float temp){
        SXSFloorWarmHelper.temp(deviceId,temp);
    }

    public static void query(long deviceId) {
        SXSFloorWarmHelper.query(deviceId);
    }

    public static SXSDKResult study(long deviceId, String type) {
        return new SXSDKResult<>(SXSFloorWarmHelper.study(deviceId, type), Object.class);
    }
}
