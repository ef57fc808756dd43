/*
 * Static facade for air-conditioner commands: each method passes its device id, and the
 * temperature where one is given, straight to the matching SXSAirConditionHelper call. Only study
 * returns anything, wrapping the shared helper's result together with Object.class in an
 * SXSDKResult; the other commands give nothing back to the caller.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdkshare.devicehelpers.SXSAirConditionHelper;

public class AirConditionHelper {

    public static void temp(long deviceId, float temp){
        SXSAirConditionHelper.temp(deviceId,temp);
    }
    public static void high(long deviceId){
        SXSAirConditionHelper.high(deviceId);
    }
    public static void middle(long deviceId) {
        SXSAirConditionHelper.middle(deviceId);
    }
    public static void low(long deviceId){
        SXSAirConditionHelper.low(deviceId);
    }
    public static  void open(long deviceId){
        SXSAirConditionHelper.open(deviceId);
    }
    public static void close(long deviceId) {
        SXSAirConditionHelper.close(deviceId);
    }
    public static void cold(long deviceId) {
        SXSAirConditionHelper.cold(deviceId);
    }
    public static void hot(long deviceId) {
        SXSAirConditionHelper.hot(deviceId);
    }
    public static void wet(long deviceId){
        SXSAirConditionHelper.wet(deviceId);
    }
    public static void wind(long deviceId) {
        SXSAirConditionHelper.wind(deviceId);
    }

    public static void query(long deviceId){
        SXSAirConditionHelper.query(deviceId);
    }

    /**
     * The diamond infers the type argument from the study result and Object.class, but the
     * declared return type is raw SXSDKResult.
     */
    public static SXSDKResult study(long deviceId, String type) {
        return new SXSDKResult<>(SXSAirConditionHelper.study(deviceId, type), Object.class);
    }
}
