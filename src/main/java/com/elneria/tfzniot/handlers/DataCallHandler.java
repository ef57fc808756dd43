/*
 * Serves a Flutter method channel by dispatching on the method name to DataClient queries and
 * updates for infrared transmitters, devices, function entries, gateways, rooms and profiles.
 * Query results are serialized to JSON strings with Gson before being returned. Most mutations
 * reply with the bare string "success", while the four profile mutations reply with that word
 * JSON-encoded, including its quotes. Numeric ids arrive as untyped arguments and mostly pass
 * through FlutterTransUtil.getLong, which maps null or unparsable values to 0. Unknown method
 * names get notImplemented.
 */
package com.elneria.tfzniot.handlers;

import com.elneria.sxiotsdk.DataClient;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXFuncInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.database.beans.SXProfileInfo;
import com.elneria.sxiotsdk.database.beans.SXRoomInfo;
import com.elneria.tfzniot.common.FlutterTransUtil;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class DataCallHandler implements MethodChannel.MethodCallHandler {

    private static final String TAG = DataCallHandler.class.getSimpleName();
    private FlutterActivity activity;

    public DataCallHandler(FlutterActivity activity) {
       this.activity = activity;
    }

    /**
     * Dispatch is a chain of case-sensitive equals checks on call.method, one branch per name, and
     * every branch answers exactly once through success, error or notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getInfraredTrans")) {
            String transType = call.argument("transType");
            // Reads from getStudiedInfraredGateway2List, whereas getAllInfraredTrans below reads
            // the unfiltered getInfraredGateway2List.
            List<SXDeviceInfo> infraredGatewayList2 = DataClient.getStudiedInfraredGateway2List();
            Gson gson = new Gson();
            result.success(gson.toJson(infraredGatewayList2));
        } else if (call.method.equals("getAllInfraredTrans")) {
            List<SXDeviceInfo> infraredGatewayList2 = DataClient.getInfraredGateway2List();
            Gson gson = new Gson();
            result.success(gson.toJson(infraredGatewayList2));
        } else if (call.method.equals("addInfraredTrans")) {
            String transName = call.argument("transName");
            String zkId = call.argument("zkId");
            System.out.println("===============jdoe============" + transName + ":" + zkId);
            DataClient.addInfraredGateway2(transName, zkId, null);
            result.success("success");
        } else if (call.method.equals("getDeviceByInfraredTransCode")) {
            String transCode = call.argument("transCode");
            List<SXDeviceInfo> sxDeviceInfos = DataClient.getInfraredDevByGatewayCode(transCode);
            Gson gson = new Gson();
            result.success(gson.toJson(sxDeviceInfos));
        } else if (call.method.equals("getSwitchSceneDevList")) {
            List<SXDeviceInfo> switchSceneDevList = DataClient.getSwitchSceneDevList();
            Gson gson = new Gson();
            result.success(gson.toJson(switchSceneDevList));
        } else if (call.method.equals("getSensorDevList")) {
            List<SXDeviceInfo> sensorDevList = DataClient.getSensorDevList();
            Gson gson = new Gson();
            result.success(gson.toJson(sensorDevList));
        } else if (call.method.equals("getFuncInfoListByDeviceId")) {
            // A missing or non-numeric deviceId becomes 0 and is still passed to the query rather
            // than rejected.
            long deviceId = FlutterTransUtil.getLong(call.argument("deviceId"));
            List<SXFuncInfo> funcInfoList = DataClient.getFuncInfoListByDeviceId(deviceId);
            Gson gson = new Gson();
            result.success(gson.toJson(funcInfoList));
        } else if (call.method.equals("updateFuncInfo")) {
            String funcInfo = call.argument("funcInfo");
            Gson gson = new Gson();
            // funcInfo is a JSON object string; Gson maps its keys onto SXFuncInfo by serialized
            // field name, so keys that match no field are ignored.
            SXFuncInfo targetFuncInfo = gson.fromJson(funcInfo, SXFuncInfo.class);
            DataClient.updateFuncInfo(targetFuncInfo);
            result.success("success");
        } else if (call.method.equals("insertFuncInfo")) {
            String funcInfo = call.argument("funcInfo");
            Gson gson = new Gson();
            // Decoded exactly as in updateFuncInfo, but handed to addFuncInfo instead.
            SXFuncInfo targetFuncInfo = gson.fromJson(funcInfo, SXFuncInfo.class);
            DataClient.addFuncInfo(targetFuncInfo);
            result.success("success");
        } else if (call.method.equals("getGatewayInfoList")) {
            List<SXGateWayInfo> gatewayDataList = DataClient.getGatewayData();
            Gson gson = new Gson();
            result.success(gson.toJson(gatewayDataList));
        } else if (call.method.equals("getAllGatewayInfoList")) {
            List<SXGateWayInfo> gatewayDataList = DataClient.getAllGatewayData();
            Gson gson = new Gson();
            result.success(gson.toJson(gatewayDataList));
        } else if (call.method.equals("addRoom")) {
            String roomName = call.argument("roomName");
            // Dart sends only the room name; the room is tied to whichever profile is current at
            // call time.
            SXRoomInfo r = new SXRoomInfo();
            r.setRoomName(roomName);
            r.setProfileId(DataClient.getCurrentProfileId());
            DataClient.addRoom(r);
            result.success("success");
        } else if (call.method.equals("removeRoom")) {
            long roomId = FlutterTransUtil.getLong(call.argument("roomId"));
            DataClient.delRoom(roomId);
            result.success("success");
        } else if (call.method.equals("getRoomInfoList")) {
            List<SXRoomInfo> roomInfoList = DataClient.getRoomInfoList();
            Gson gson = new Gson();
            result.success(gson.toJson(roomInfoList));
        } else if (call.method.equals("getRoomInfoListByProfileId")) {
            String profileId = call.argument("profileId");
            List<SXRoomInfo> roomInfoList = DataClient.getRoomInfoList(profileId);
            Gson gson = new Gson();
            result.success(gson.toJson(roomInfoList));
        } else if (call.method.equals("getGatewayByZkId")) {
            String zkId = call.argument("zkId");
            SXGateWayInfo gatewayInfo = DataClient.getGatewayInfoByZkId(zkId);
            Gson gson = new Gson();
            // When no gateway matches zkId, Gson turns the null into the string "null", which is
            // what Dart receives.
            result.success(gson.toJson(gatewayInfo));
        } else if (call.method.equals("addGateway")) {
            String zkId = call.argument("zkId");
            String zkName = call.argument("zkName");
            // Only zkId and zkName come from Dart; the password, the setpVersion value and the
            // profile id are filled in here, the profile being the current one.
            SXGateWayInfo g = new SXGateWayInfo();
            g.setZkName(zkName);
            g.setZkPwd("123456");
            g.setZkId(zkId);
            g.setpVersion("1");
            g.setProfileId(DataClient.getCurrentProfileId());
            DataClient.addGatewayInfo(g);
            result.success("success");
        } else if (call.method.equals("removeGateway")) {
            String zkId = call.argument("zkId");
            DataClient.removeGateway(zkId);
            boolean enabledGatewayExist = false;
            List<SXGateWayInfo> allGatewayData = DataClient.getAllGatewayData();
            if (allGatewayData != null) {
                for (SXGateWayInfo gatewayInfo : allGatewayData) {
                    // Only the exact string "Y" counts as enabled; null or any other value does
                    // not, and the scan stops at the first match.
                    if ("Y".equals(gatewayInfo.getZkEnable())) {  enabledGatewayExist = true; break; }
                }
            }
            // 没有启用的网关时，启用第一个
            if (!enabledGatewayExist && (allGatewayData != null && allGatewayData.size() > 0)) {
                // Example: if B and C remain and neither is "Y", B, at index 0 of
                // getAllGatewayData, is enabled. If no gateways remain, nothing is enabled.
                SXGateWayInfo gatewayInfo = allGatewayData.get(0);
                DataClient.enabledGateway(gatewayInfo.getZkId(), true);
            }
            result.success("success");
        } else if (call.method.equals("getProfileInfoList")) {
            List<SXProfileInfo> profiles = DataClient.getProfiles();
            Gson gson = new Gson();
            result.success(gson.toJson(profiles));
        } else if (call.method.equals("getCurrentProfileInfo")) {
            SXProfileInfo currentProfileInfo = DataClient.getCurrentProfileInfo();
            Gson gson = new Gson();
            // With no current profile the reply is the string "null", as Gson serializes a null
            // reference that way.
            result.success(gson.toJson(currentProfileInfo));
        } else if (call.method.equals("addProfileInfo")) {
            String profileInfo = call.argument("profileInfo");
            Gson gson = new Gson();
            SXProfileInfo info = gson.fromJson(profileInfo, SXProfileInfo.class);
            // The id is assigned here as the current epoch milliseconds in decimal text, replacing
            // any profileId that came in the JSON.
            info.setProfileId(System.currentTimeMillis() + "");
            DataClient.addProfile(info);
            result.success(gson.toJson("success"));
        } else if (call.method.equals("updateProfileInfo")) {
            String profileInfo = call.argument("profileInfo");
            Gson gson = new Gson();
            SXProfileInfo info = gson.fromJson(profileInfo, SXProfileInfo.class);
            DataClient.updateProfileName(info);
            result.success(gson.toJson("success"));
        } else if (call.method.equals("removeProfile")) {
            String profileId = call.argument("profileId");
            DataClient.removeProfileById(profileId);
            Gson gson = new Gson();
            result.success(gson.toJson("success"));
        } else if (call.method.equals("setCurrentProfile")) {
            String profileId = call.argument("profileId");
            DataClient.setCurrentProfile(profileId);
            Gson gson = new Gson();
            result.success(gson.toJson("success"));
        } else if (call.method.equals("getDevicesByRoomId")) {
            // Unlike the other ids, roomId bypasses getLong. Null, 0 or a negative value like -3
            // gets the empty JSON array "[]" without a query, "12" queries room 12, and a
            // non-integer text such as "12.0" makes Long.parseLong throw NumberFormatException.
            Object objRoomId = call.argument("roomId");
            if(objRoomId == null){
                result.success("[]");
                return;
            }
            long roomId = Long.parseLong(objRoomId.toString());
            if(roomId <= 0){
                result.success("[]");
                return;
            }
            List<SXDeviceInfo> sxDeviceInfos = DataClient.getDevListByRoomId(roomId);
            Gson gson = new Gson();
            result.success(gson.toJson(sxDeviceInfos));
        } else if (call.method.equals("removeDevice")) {
            // A missing or unparsable deviceId reaches removeDevice as 0.
            long devId = FlutterTransUtil.getLong(call.argument("deviceId"));
            DataClient.removeDevice(devId);
            result.success("success");
        } else if (call.method.equals("updateDevice")) {
            String device = call.argument("deviceInfo");
            Gson gson = new Gson();
            SXDeviceInfo info = gson.fromJson(device, SXDeviceInfo.class);
            DataClient.updateDevConfig(info);
            result.success("success");
        } else if (call.method.equals("getFreqUsedDev")) {
            List<SXDeviceInfo> sxDeviceInfos = DataClient.getUsuallyUseDev();
            Gson gson = new Gson();
            result.success(gson.toJson(sxDeviceInfos));
        } else if (call.method.equals("removeFreqUsedDev")) {
            // Same 0 fallback as removeDevice; no check is made before the removal call.
            long deviceId = FlutterTransUtil.getLong(call.argument("deviceId"));
            DataClient.removeDevFromUsuallyUse(deviceId);
            result.success("success");
        } else if (call.method.equals("addToFreqUsedDev")) {
            long deviceId = FlutterTransUtil.getLong(call.argument("deviceId"));
            // Because getLong yields 0 for null or unparsable ids, this test rejects those as well
            // as negative ids. The error reply carries code "-1" and the rejected value as
            // details.
            if(deviceId > 0) {
                DataClient.addDevToUsuallyUse(deviceId);
                result.success("success");
            }else {
                //null, error
                result.error("-1", "error", deviceId);
            }
        } else {
            result.notImplemented();
        }
    }
}
