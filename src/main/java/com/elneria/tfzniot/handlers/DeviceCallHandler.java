/*
 * Routes Flutter method-channel calls, by method name, to the IoT SDK. The calls cover device and
 * sensor learning, adding devices, gateway search and enable/disable, profile download, status
 * queries, infrared management and direct device control. Each branch reads its arguments from the
 * MethodCall, then calls DeviceClient, DataClient or a per-device helper. Calls that take an
 * SXOnDataLoadedListener answer the Result from its callbacks, usually with the SDK value turned
 * into JSON by Gson. Calls without a listener answer "success" as soon as the SDK call returns,
 * and unknown method names answer notImplemented.
 */
package com.elneria.tfzniot.handlers;

import androidx.annotation.NonNull;

import com.elneria.sxiotsdk.DataClient;
import com.elneria.sxiotsdk.DeviceClient;
import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXFuncInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.devicehelpers.AirConditionHelper;
import com.elneria.sxiotsdk.devicehelpers.CurtainHelper;
import com.elneria.sxiotsdk.devicehelpers.DevInfraredHelper;
import com.elneria.sxiotsdk.devicehelpers.FloorWarmHelper;
import com.elneria.sxiotsdk.devicehelpers.LsNewWindHelper;
import com.elneria.sxiotsdk.devicehelpers.RelayNewWindHelper;
import com.elneria.sxiotsdk.devicehelpers.SensorHelper;
import com.elneria.sxiotsdk.devicehelpers.SwitchHelper;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdkshare.common.SXSTypeReference;
import com.elneria.tfzniot.common.FlutterTransUtil;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceCallHandler implements MethodChannel.MethodCallHandler {
    /**
     * The simple class name, "DeviceCallHandler", is the error code in the deviceStudy and
     * addDevice branches, while the other branches use "-1", so Dart code that matches on error
     * codes must accept both.
     */
    private static final String TAG = DeviceCallHandler.class.getSimpleName();
    private FlutterActivity activity;
    public DeviceCallHandler(FlutterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall.method.equals("deviceStudy")){
            String deviceType = methodCall.argument("deviceType");
            String sortName   = methodCall.argument("sortName");
            // deviceId is converted before deviceType is checked, so the conversion runs even for
            // a call that is then rejected.
            long deviceId = FlutterTransUtil.getLong(methodCall.argument("deviceId"));
            // Only deviceType is required; a null sortName is allowed because
            // "sensor".equals(null) is false, and it simply falls through to the deviceType
            // switch. The error details carry the whole argument map as JSON so the caller sees
            // what was sent.
            if(deviceType == null){
                result.error("-1","缺少参数",new Gson().toJson(methodCall.arguments));
            }else{
                // A "sensor" sortName takes precedence over deviceType, so any non-null deviceType
                // paired with sortName "sensor" is learned through SensorHelper.
                if("sensor".equals(sortName)){
                    //传感器学习
                    SensorHelper.study(deviceId,new SXOnDataLoadedListener<SXDeviceInfo>() {
                        @Override
                        public void success(SXDeviceInfo info) {
                            result.success(new Gson().toJson(info));
                        }

                        @Override
                        public void fail(Exception e) {
                            result.error(TAG,e.getMessage(),null);
                        }
                    });
                }else{
                    // Only "dev_Light" is learned here, through SwitchHelper; every other
                    // deviceType answers an error with code TAG rather than notImplemented.
                    switch (deviceType){
                        case "dev_Light":{
                            //开关学习
                            SwitchHelper.study(deviceId,new SXOnDataLoadedListener<SXDeviceInfo>() {

                                @Override
                                public void success(SXDeviceInfo info) {
                                    result.success(new Gson().toJson(info));
                                }

                                @Override
                                public void fail(Exception e) {
                                    result.error(TAG,e.getMessage(),null);
                                }
                            });
                            break;
                        }
                        default:{
                            result.error(TAG,"deviceType is not supported",null);
                            break;
                        }
                    }
                }
            }
        }else if (methodCall.method.equals("addDevice")){
            String deviceInfo = methodCall.argument("deviceInfo");
            // Gson parses the JSON string into SXDeviceInfo; a missing deviceInfo argument makes
            // fromJson return null, and that null is handed to createAndAddDev unchanged.
            SXDeviceInfo sxDeviceInfo = new Gson().fromJson(deviceInfo,SXDeviceInfo.class);
            DeviceClient.createAndAddDev(sxDeviceInfo, new SXOnDataLoadedListener<SXDeviceInfo>() {
                @Override
                public void success(SXDeviceInfo value) {
                    result.success(new Gson().toJson(value));
                }

                @Override
                public void fail(Exception e) {
                    result.error(TAG,e.getMessage(),null);
                }
            });
        }else if(methodCall.method.equals("gatewayLocalSearch")){
            // The search itself reports nothing through this Result; "success" only confirms that
            // searchGatewayLocal was called.
            DeviceClient.searchGatewayLocal();
            result.success("success");
        }else if(methodCall.method.equals("singleEnableGateway")){
            String zkId = methodCall.argument("zkId");
            if(zkId == null){
               result.error("-1","zkId is null",null);
            }else{
                // Takes only the zkId, unlike enableGateway and disableGateway, which share
                // enabledGateway with a true or false flag.
                DeviceClient.enabledSingleGateway(zkId);
                result.success("success");
            }
        }else if(methodCall.method.equals("enableGateway")){
            String zkId = methodCall.argument("zkId");
            if(zkId == null){
                result.error("-1","zkId is null",null);
            }else{
                // Same call as disableGateway below, differing only in the boolean passed with
                // zkId.
                DeviceClient.enabledGateway(zkId,true);
                result.success("success");
            }
        }else if(methodCall.method.equals("disableGateway")){
            String zkId = methodCall.argument("zkId");
            if(zkId == null){
                result.error("-1","zkId is null",null);
            }else{
                DeviceClient.enabledGateway(zkId,false);
                result.success("success");
            }
        }else if(methodCall.method.equals("downloadConfig")){
           // Starts one profile download per stored gateway, each with that gateway's own zkId and
           // zkPwd. The Result is answered once: success when every download has ended (at once
           // when no gateway is stored), or the first failure.
           List<SXGateWayInfo> gateWayInfoList = DataClient.getGatewayData();
           // Counts the downloads still running; all listeners created in the loop below share
           // this counter and the same result.
           AtomicInteger pending = new AtomicInteger(gateWayInfoList.size());
           // No early return is needed after answering: with an empty list the loop below runs
           // zero times, so nothing answers a second time.
           if(gateWayInfoList.isEmpty()){
               result.success("success");
           }
           for(SXGateWayInfo sxGateWayInfo : gateWayInfoList){
               DeviceClient.downloadProfilesByZkId(sxGateWayInfo.getZkId(), sxGateWayInfo.getZkPwd(), new SXOnDataLoadedListener<String>() {
                   @Override
                   public void success(String value) {
                       // Example with three gateways: successes take pending 3→2→1→0, and only the
                       // third answers, with the value of the download that finished last.
                       if(pending.decrementAndGet() == 0){
                           result.success(value);
                       }
                   }

                   @Override
                   public void fail(Exception e) {
                        // getAndSet(-1) lets only the first failure answer. For example, with
                        // pending at 2 a failure reads 2 and answers the error; a later success
                        // then takes -1 to -2, which never equals 0, so the Result is not answered
                        // twice.
                        if(pending.getAndSet(-1) > 0){
                            result.error("-1",e.getMessage(),e);
                        }
                   }
               });
           }
        }else if(methodCall.method.equals("refreshServerIp")){
            String zkId = methodCall.argument("zkId");
            String zkPwd = methodCall.argument("zkPwd");
            // zkId and zkPwd are passed without null checks; on success the whole SXSDKResult
            // wrapper is serialized, not just the SXGateWayInfo inside it.
            DeviceClient.localConnectGateway(zkId, zkPwd, new SXOnDataLoadedListener<SXSDKResult<SXGateWayInfo>>()  {
                @Override
                public void success(SXSDKResult<SXGateWayInfo> value) {
                    result.success(new Gson().toJson(value));
                }

                @Override
                public void fail(Exception e) {
                      result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("queryDeviceStatusByRoomId")){
            // Read as Object so the Dart side may send the room id as a number or as text; both go
            // through toString below.
            Object roomIdStr = methodCall.argument("roomId");
            if(roomIdStr == null){
                result.error("-1","error",null);
            }else{
               // Example: an Integer 12 becomes "12" and then 12L; text that is not a whole number
               // makes Long.parseLong throw before any answer is sent.
               long roomId = Long.parseLong(roomIdStr.toString());
               // Zero and negative ids are rejected, and the parsed number is returned as the
               // error details.
               if(roomId <= 0){
                   result.error("-1","error",roomId);
               }else{
                   // Only the request is issued here; "success" does not carry any device status.
                   DeviceClient.queryDeviceStatusByRoomId(roomId);
                   result.success("success");
               }
            }
        }else if(methodCall.method.equals("queryDeviceStatusByDevList")){
            String deviceListJson = methodCall.argument("deviceListJson");
            // The anonymous SXSTypeReference subclass supplies the full generic type
            // List<SXDeviceInfo> through getType(), so Gson is told the element type of the list.
            List<SXDeviceInfo> deviceInfoList = new Gson().fromJson(deviceListJson,new SXSTypeReference<List<SXDeviceInfo>>(){}.getType());
            // Gson returns null for a missing argument or empty JSON, which is rejected; an empty
            // array "[]" passes and hands an empty list to the SDK.
            if(deviceInfoList == null){
                result.error("-1","error",null);
            }else{
                DeviceClient.queryDeviceStatusByDevList(deviceInfoList) ;
                result.success("success");
            }
        }else if(methodCall.method.equals("queryInfraredAirState")){
            // The configuration comes back as a map and is answered as a JSON object string.
            DevInfraredHelper.queryConfig(FlutterTransUtil.getLong(methodCall.argument("deviceId")),new SXOnDataLoadedListener<Map<String, Object>>() {
                @Override
                public void success(Map<String, Object> value) {
                    result.success(new Gson().toJson(value));
                }
                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("infraredTransStudy")){
            DevInfraredHelper.gatewayStudy(FlutterTransUtil.getLong(methodCall.argument("deviceId")), new SXOnDataLoadedListener<SXDeviceInfo>() {
                @Override
                public void success(SXDeviceInfo value) {
                    result.success(new Gson().toJson(value));
                }
                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("queryInfraredTypeAddr")){
            // routeIndex is passed through exactly as received, without a null check or
            // conversion.
            DevInfraredHelper.getStorageList(FlutterTransUtil.getLong(methodCall.argument("deviceId")), methodCall.argument("routeIndex"), new SXOnDataLoadedListener<List<String>>() {
                @Override
                public void success(List<String> value) {
                    result.success(new Gson().toJson(value));
                }
                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("clearInfraredDev")){
            long deviceId = FlutterTransUtil.getLong(methodCall.argument("deviceId"));
            String routeIndex = methodCall.argument("routeIndex");
            // A null or any other routeIndex falls to clearByType, because "000".equals(null) is
            // false.
            if("000".equals(routeIndex)){  // routeIndex=000时 清除设备所有存储 地址
                DevInfraredHelper.clearAll(deviceId, new SXOnDataLoadedListener<Map<String, Object>>() {
                    @Override
                    public void success(Map<String, Object> value) {
                        result.success(new Gson().toJson(value));
                    }
                    @Override
                    public void fail(Exception e) {
                        result.error("-1",e.getMessage(),e);
                    }
                });
            }else{  //否则根据routeIndex 清除对应的存储类型地址
                // The success value is typed Object here, so whatever clearByType reports is
                // serialized as is.
                DevInfraredHelper.clearByType(deviceId, routeIndex, new SXOnDataLoadedListener<Object>() {
                    @Override
                    public void success(Object value) {
                        result.success(new Gson().toJson(value));
                    }

                    @Override
                    public void fail(Exception e) {
                        result.error("-1",e.getMessage(),e);
                    }
                });
            }

        }else if(methodCall.method.equals("infraredDeviceAction")){// 设备操作 -- 控制红外设备
            long deviceId = FlutterTransUtil.getLong(methodCall.argument("deviceId"));
            long funcId = FlutterTransUtil.getLong(methodCall.argument("funcId"));
            // Both ids are converted by FlutterTransUtil and passed without a range check, unlike
            // deviceAction, which rejects deviceId <= 0.
            DevInfraredHelper.control(deviceId, funcId, new SXOnDataLoadedListener<Map<String,Object>>() {
                @Override
                public void success(Map<String, Object> value) {
                    result.success(new Gson().toJson(value));
                }

                @Override
                public void fail(Exception e) {
                   result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("infraredBtnStudy")){ //新增红外自定义按钮 --- 自定义按钮学习
            // Keyed only by funcId; no deviceId is read for custom-button learning.
            DevInfraredHelper.custBtnStudy(FlutterTransUtil.getLong(methodCall.argument("funcId")), new SXOnDataLoadedListener<SXFuncInfo>() {
                @Override
                public void success(SXFuncInfo value) {
                    result.success(new Gson().toJson(value));
                }
                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("infraredDevOneClickStudy")){ //红外设备--- 一键学习
            DevInfraredHelper.oneClickStudy(FlutterTransUtil.getLong(methodCall.argument("deviceId")), new SXOnDataLoadedListener<SXDeviceInfo>() {
                @Override
                public void success(SXDeviceInfo value) {
                    result.success(new Gson().toJson(value));
                }
                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("infraredDevStorage")){ //红外设备--- 存储
            // Same listener shape as one-click learning: the updated SXDeviceInfo is answered as
            // JSON.
            DevInfraredHelper.storage(FlutterTransUtil.getLong(methodCall.argument("deviceId")), new SXOnDataLoadedListener<SXDeviceInfo>() {
                @Override
                public void success(SXDeviceInfo value) {
                    result.success(new Gson().toJson(value));
                }

                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("infraredDevDelBtn")){
            long deviceId = FlutterTransUtil.getLong(methodCall.argument("deviceId"));
            long funcId =  FlutterTransUtil.getLong(methodCall.argument("funcId"));
            // The button is identified by the deviceId and funcId pair read above.
            DevInfraredHelper.delBtn(deviceId, funcId, new SXOnDataLoadedListener<Object>() {
                @Override
                public void success(Object value) {
                     result.success(new Gson().toJson(value));
                }

                @Override
                public void fail(Exception e) {
                    result.error("-1",e.getMessage(),e);
                }
            });
        }else if(methodCall.method.equals("deviceAction")){
            String type =  methodCall.argument("type");
            String action = methodCall.argument("action");
            long deviceId = FlutterTransUtil.getLong(methodCall.argument("deviceId"));
            // value is read for every action but used only by the "temp" actions; a null value is
            // allowed there.
            String value = methodCall.argument("value");
            // Any of the three failed checks gives the same error, and its details are the raw
            // argument object, not JSON as in deviceStudy.
            if(type == null || action == null || deviceId <= 0){
                result.error("-1","没有deviceId",methodCall.arguments);
            }else{
                // The helper calls below take no listener, so "success" confirms only that the call
                // was made; the status comes back as an onDevsStatusChange event. An unrecognized
                // type, or an unrecognized action under a known type, answers notImplemented.
                switch(type){
                    case "colorLight":{ //灯光控制
                        switch(action){
                            // colorLight accepts only the empty action, which calls nothing and
                            // still answers "success" at the end.
                            case "":{

                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "switch":{ //开关控制
                        switch(action){
                            case "open":{ //开
                                SwitchHelper.open(deviceId);
                                break;
                            }
                            case "close":{ //关
                                SwitchHelper.close(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "floorWarm":{ //地暖控制
                        switch(action){
                            case "open":{ //开
                                FloorWarmHelper.open(deviceId);
                                break;
                            }
                            case "close":{ //关
                                FloorWarmHelper.close(deviceId);
                                break;

                            }
                            case "temp":{ //温度
                                // Example: value "26.5" sends 26.5f; a missing value sends 0f;
                                // text that is not a number makes Float.parseFloat throw before
                                // any answer.
                                FloorWarmHelper.temp(deviceId,value == null ? 0f : Float.parseFloat(value));
                                break;
                            }
                            case "query":{ //查询
                                FloorWarmHelper.query(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "airCondition":{ //空调控制
                        switch (action){
                            case "temp":{ //温度
                                // Parsed the same way as the floor-heating temperature: a null
                                // value sends 0f.
                                AirConditionHelper.temp(deviceId,value == null ? 0f : Float.parseFloat(value));
                                break;
                            }
                            case "high":{ //高
                                AirConditionHelper.high(deviceId);
                                break;
                            }
                            case "middle":{ //中
                                AirConditionHelper.middle(deviceId);
                                break;
                            }
                            case "low":{ //低
                                AirConditionHelper.low(deviceId);
                                break;
                            }
                            case "open":{ //开
                                AirConditionHelper.open(deviceId);
                                break;
                            }
                            case "close":{ //关
                                AirConditionHelper.close(deviceId);
                                break;
                            }
                            case "cold":{ //冷
                                AirConditionHelper.cold(deviceId);
                                break;
                            }
                            case "hot":{ //热
                                AirConditionHelper.hot(deviceId);
                                break;
                            }
                            case "wet":{ //湿
                                AirConditionHelper.wet(deviceId);
                                break;
                            }
                            case "wind":{ //风
                                AirConditionHelper.wind(deviceId);
                                break;
                            }
                            case "query":{
                                AirConditionHelper.query(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "curtain":{ //窗帘控制
                        switch (action){
                            case "open":{ //开
                                CurtainHelper.open(deviceId);
                                break;
                            }
                            case "close":{ //关
                                CurtainHelper.close(deviceId);
                                break;
                            }
                            case "stop":{ //停
                                CurtainHelper.stop(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "LsNewWind":{ //新风
                        switch (action){
                            case "high":{ //高
                                LsNewWindHelper.high(deviceId);
                                break;
                            }
                            case "low":{ //低
                                LsNewWindHelper.low(deviceId);
                                break;
                            }
                            case "middle":{ //中
                                LsNewWindHelper.middle(deviceId);
                                break;
                            }
                            case "open":{ //开
                                LsNewWindHelper.open(deviceId);
                                break;
                            }
                            case "close":{ //关
                                LsNewWindHelper.close(deviceId);
                                break;
                            }
                            case "auto":{ //自动
                                LsNewWindHelper.auto(deviceId);
                                break;
                            }
                            case "manual":{ //手动
                                LsNewWindHelper.manual(deviceId);
                                break;
                            }
                            case "stop":{ //停止
                                LsNewWindHelper.stop(deviceId);
                                break;
                            }
                            case "query":{ //查询
                                LsNewWindHelper.query(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    // Unlike LsNewWind, this type accepts no "open", "stop" or "query" action, so
                    // those answer notImplemented.
                    case "RelayNewWind":{ //新风
                        switch (action){
                            case "high":{ //高
                                RelayNewWindHelper.high(deviceId);
                                break;
                            }
                            case "low":{ //低
                                RelayNewWindHelper.low(deviceId);
                                break;
                            }
                            case "middle":{ //中
                                RelayNewWindHelper.middle(deviceId);
                                break;
                            }
                            case "close":{ //关
                                RelayNewWindHelper.close(deviceId);
                                break;
                            }
                            case "auto":{ //自动
                                RelayNewWindHelper.auto(deviceId);
                                break;
                            }
                            case "manual":{ //手动
                                RelayNewWindHelper.manual(deviceId);
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "bgMusic":{ //背景音乐控制
                        switch (action){
                            // Like colorLight, only the empty action is accepted, and it calls
                            // nothing.
                            case "":{
                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    case "devInfrared":{// 红外设备控制
                        switch (action){
                            // Infrared devices are driven through infraredDeviceAction; here only
                            // the empty action is accepted, and it does nothing.
                            case "":{

                                break;
                            }
                            default:{
                                result.notImplemented();
                                return;
                            }
                        }
                        break;
                    }
                    // An unknown type returns at once, before the shared success answer.
                    default:{
                        result.notImplemented();
                        return;
                    }
                }
                // Reached only through the inner breaks; every default branch returns first, so
                // notImplemented and "success" are never both sent.
                result.success("success");
            }

        }else{
           // Method names are matched exactly and in order; any name not listed above ends here.
           result.notImplemented();
        }

    }


}
