/*
 * Static entry points that connect callers to the SDK's shared singletons. Profile download
 * rebuilds one gateway's stored rooms, devices, functions and scenes from a server response.
 * Status queries go out through per-model device helpers, chosen by the control model string that
 * SXSCacheUtil returns for a device type. The gateway methods drive the UDP helper held by
 * SXSGlobalBridge and keep the stored enable flag and the UDP connection parameters in step.
 * Results return through SXSOnDataLoadedListener callbacks or SXSGlobalBridge's status listener.
 */
package com.elneria.sxiotsdkshare;

import com.elneria.sxiotsdkshare.api.resBean.SXSDownProfileInfo;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableDevEle;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableFunc;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableRoom;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableScene;
import com.elneria.sxiotsdkshare.beans.SXSSDKResult;
import com.elneria.sxiotsdkshare.database.beans.SXSCacheGateway;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSRoomInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSSceneInfo;
import com.elneria.sxiotsdkshare.database.helpers.SXSDevFuncTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSDeviceTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSRoomTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSSceneTableHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSAirConditionHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSDevInfraredHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSFloorWarmHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSLsNewWindHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSRelayDevHelper;
import com.elneria.sxiotsdkshare.interfaces.SXSOnHttpResponse;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.udpbeans.SXSDevSearchBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;
import com.elneria.sxiotsdkshare.utils.SXSGatewayUtil;
import com.elneria.sxiotsdkshare.utils.SXSStringUtils;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;
import com.elneria.sxiotsdkshare.utils.SXSXLog;
import com.elneria.sxiotsdkshare.utils.security.v2.SXSDes3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXSDeviceClient {

    private static String loginSign;
    private static String userTicket;
    private static final String TAG = SXSDeviceClient.class.getSimpleName();
    /**
     * Looks up the control model string for a device type through SXSCacheUtil. saveProfileData
     * uses the result to choose a device's sort name, and the status queries use it to choose a
     * helper.
     */
    public static String getModelByDeviceType(String type){
        return SXSCacheUtil.getJsControlModel(type);
    }
    public static SXSCacheGateway getGatewayStatCache(String zkid){
        return SXSCacheUtil.getGatewayStatusCache(zkid);
    }
    /**
     * Passes the status map straight to SXSCacheUtil; this class keeps no status state of its own.
     */
    public static void cacheDevStat(SXSDeviceInfo deviceInfo, Map<String, Object> stat){
        SXSCacheUtil.saveDevStatus(deviceInfo, stat);
    }
    /**
     * download profile data by zkId and save it locally
     * @param zk_id
     * @param password
     */
    public static void downloadProfilesByZkId(String zk_id, String password, SXSOnDataLoadedListener<String> listener){
        String enPass;
        String enZkId;
        // check use crypt
        if (SXSGlobalBridge.getInstance().cryptHelper != null && SXSGlobalBridge.getInstance().cryptHelper.isUseDes3()){
            enZkId = SXSGlobalBridge.getInstance().cryptHelper.des3Encode(zk_id);
            enPass = SXSGlobalBridge.getInstance().cryptHelper.des3Encode(password);
        }else {
            enZkId = SXSDes3.encode(zk_id);
            enPass = SXSDes3.encode(password);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("zk_id", enZkId);
        map.put("password", enPass);
        // Posts the encoded pair to the "getProfiles" request and parses the reply as
        // SXSDownProfileInfo; local tables change only inside onSuccess.
        SXSGlobalBridge.getInstance().httpReq.post("getProfiles", map, SXSDownProfileInfo.class, new SXSOnHttpResponse<SXSDownProfileInfo>() {
            @Override
            public void onSuccess(SXSDownProfileInfo body) {
                // A null body is reported as a failure and returns before the log line, so nothing
                // is saved.
                if (body == null){
                    listener.fail(new Exception("[souxin] response body is null"));
                    return;
                }
                // save profile cache data;
                if ("0".equals(body.code)){
                    // The raw zk_id is passed, not the encoded one, because saveProfileData
                    // matches it against stored gateway rows and writes it into every device.
                    // success is still reported when saveProfileData returns early because no
                    // local gateway matched.
                    saveProfileData(SXSDataClient.getCurrentProfileId(), zk_id, body);
                    listener.success("success");
                }else {
                    listener.fail(new Exception(body.code));
                }
                SXSXLog.d(SXSDeviceClient.class.getSimpleName(), "===========请求成功 "+body.code);
            }
            @Override
            public void onFail(Throwable t) {
                SXSXLog.d(SXSDeviceClient.class.getSimpleName(), "===========请求失败 "+t.getMessage());
                listener.fail(new Exception(t));
            }
        });
    }
    /**
     * Replaces everything stored for one gateway with the downloaded tables. It first removes the
     * gateway's devices, their functions, the rooms those devices point to, and the gateway's
     * scenes. It then inserts rooms, devices, functions and scenes in that order. Nothing is
     * touched when the body is null or the gateway is not registered under the profile.
     */
    private static void saveProfileData(String profileId, String zkId, SXSDownProfileInfo body) {
        if (body == null){
            return;
        }
        // check zk valid
        SXSGateWayInfo gateWayInfo = SXSDataClient.getGatewayInfoByZkId(profileId, zkId);
        if (gateWayInfo == null){return;}
        // clear previous data
        SXSDeviceTableHelper deviceTableHelper = new SXSDeviceTableHelper();
        // The old device list must be read before removeDevByZkId runs, because it is the only
        // source of the device ids and room ids used below to delete functions and rooms.
        List<SXSDeviceInfo> devListByZkId = deviceTableHelper.getDevListByZkId(zkId, profileId);
        // Uses the ids from the looked-up gateway row. That row was found with the same profileId
        // and zkId, so it targets the same devices as the list read above.
        deviceTableHelper.removeDevByZkId(gateWayInfo.getProfileId(), gateWayInfo.getZkId());
        SXSDevFuncTableHelper devFuncTable = new SXSDevFuncTableHelper();
        for (SXSDeviceInfo devInfo: devListByZkId) {
            // Removes the functions of each old device one device at a time, so a gateway with no
            // stored devices removes no functions.
            devFuncTable.removeDevFunc(devInfo.getDevice_id());
            // downloaded rooms keep their server id as room id
            SXSDBHelper.delete("room", new String[]{"PROFILE_ID", "SERVER_ROOM_ID"}, new String[]{profileId, String.valueOf(devInfo.getRoom_id())});
        }
        // Scenes are removed by gateway id alone; unlike devices, they are not filtered by
        // profile.
        new SXSSceneTableHelper().removeScene(zkId);
        // save rooms and devices and funcs and scenes
        if (body.table_room != null){
            ArrayList<SXSRoomInfo> sxsRoomInfoList = new ArrayList<>();
            for (SXSTableRoom tableRoom : body.table_room) {
                // Removes any stored room with the same server id before the downloaded one is
                // queued. This also covers a room the device loop missed because no old device of
                // this gateway referred to it.
                SXSDBHelper.delete("room", new String[]{"PROFILE_ID", "SERVER_ROOM_ID"}, new String[]{profileId, tableRoom.room_id});
                final SXSRoomInfo sxsRoomInfo = new SXSRoomInfo();
                // Room id and server room id both come from room_id; for example "12" gives roomId
                // 12 and serverRoomId "12". The device room_id below is parsed the same way, so
                // devices link to these rooms.
                sxsRoomInfo.setRoomId(Long.parseLong(tableRoom.room_id));
                sxsRoomInfo.setProfileId(profileId);
                sxsRoomInfo.setRoomIcon(tableRoom.room_icon);
                sxsRoomInfo.setRoomName(tableRoom.room_name);
                sxsRoomInfo.setServerRoomId(tableRoom.room_id);
                sxsRoomInfoList.add(sxsRoomInfo);
            }
            // Inserts only a non-empty batch; the device, function and scene sections follow the
            // same pattern.
            if (sxsRoomInfoList.size() > 0){
                new SXSRoomTableHelper().addRoom(sxsRoomInfoList);
            }
        }
        if (body.table_device != null){
            ArrayList<SXSDeviceInfo> sxsDeviceInfoList = new ArrayList<>();
            for (SXSTableDevEle ele : body.table_device) {
                // skip devices without room id or device id
                if (!SXSStringUtils.isEmpty(ele.room_id)){
                    // Elements with an empty room_id never reach this check because of the outer
                    // if; elements with an empty device_id are skipped here.
                    if (SXSStringUtils.isEmpty(ele.device_id)){
                        continue;
                    }
                    // A failure while building one device, such as a non-numeric room_id or
                    // device_id, prints the stack trace and drops only that device; the loop goes
                    // on with the rest.
                    try {
                        SXSDeviceInfo devInfo = new SXSDeviceInfo();
                        devInfo.setDevice_route_index(ele.device_route_index);
                        devInfo.setDevice_study_status(ele.device_study_status);
                        devInfo.setDevice_storage_index(ele.device_storage_index);
                        devInfo.setDevice_code(ele.device_code);
                        devInfo.setRoom_id(Long.parseLong(ele.room_id));
                        devInfo.setDevice_name(ele.device_name);
                        // The model is checked before the type names. A type whose model is
                        // "sensor_mem_1" gets "sensor"; type "dev_SwitchScene" gets "SwitchScene";
                        // type "dev_BodyInduction" gets "sensor"; every other device gets "dev".
                        String modelByDeviceType = getModelByDeviceType(ele.device_type);
                        String sort_name = "dev";
                        if ("sensor_mem_1".equals(modelByDeviceType)){
                            sort_name = "sensor";
                        }else if("dev_SwitchScene".equals(ele.device_type)){
                            sort_name = "SwitchScene";
                        }else if("dev_BodyInduction".equals(ele.device_type)){
                            sort_name = "sensor";
                        }
                        devInfo.setSort_name(sort_name);
                        devInfo.setDevice_type(ele.device_type);
                        // Gateway and profile come from the parameters, not from the element, so
                        // every saved device belongs to the gateway being refreshed.
                        devInfo.setZk_id(zkId);
                        devInfo.setProfileId(profileId);
                        devInfo.setDevice_did(ele.device_did);
                        devInfo.setDevice_ip(ele.device_ip);
                        devInfo.setDevice_id(Long.parseLong(ele.device_id));
                        // Fields the download does not supply are reset to fixed values: scene
                        // counters, order and position are 0, both status fields are null, and the
                        // version is "1".
                        devInfo.setCountFuncInScene(0L);
                        devInfo.setDev_LightSensor(null);
                        devInfo.setDevice_description(ele.device_description);
                        devInfo.setDevice_icon(ele.device_icon);
                        devInfo.setDevice_mac(ele.device_mac);
                        devInfo.setDevice_order_num(0L);
                        devInfo.setDevice_password(ele.device_password);
                        devInfo.setDevice_port(ele.device_port);
                        devInfo.setDevice_switch_statu(null);
                        devInfo.setDevice_uname(ele.device_uname);
                        devInfo.setIsInScene(0L);
                        devInfo.setLoc_left(0L);
                        devInfo.setLoc_top(0L);
                        devInfo.setR_id(0L);
                        devInfo.setVer_num("1");
                        sxsDeviceInfoList.add(devInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (sxsDeviceInfoList.size() > 0){
                // Reuses the helper that removed the old devices; the batch holds only devices
                // that survived the skip rules and the try block.
                deviceTableHelper.addDevs(sxsDeviceInfoList);
            }
        }
        // Functions are not checked against the devices just inserted; each one is linked by its
        // own device_id field.
        if (body.table_func != null){
            ArrayList<SXSFuncInfo> sxsFuncInfoList = new ArrayList<>();
            for (SXSTableFunc tableFunc : body.table_func) {
                SXSFuncInfo sxsFuncInfo;
                boolean isSpecial = false;
                String func_code = "";
                int func_size = 0;
                int func_loc_x = 0;
                int func_loc_y = 0;
                // A ';' at index 0 does not count, so a bgcolor such as ";1;2" is handled as a
                // normal color.
                if (tableFunc.func_bgcolor != null && tableFunc.func_bgcolor.indexOf(";") > 0){
                    isSpecial = true;
                }
                func_code = tableFunc.func_code;
                // A null func_size gives 0; a non-null value must parse as an int.
                func_size = tableFunc.func_size != null ? Integer.parseInt(tableFunc.func_size):0;
                // func_position has the form "x-y". For example, "3-5" gives x 3 and y 5, and "3"
                // gives x 3 and y 0. It is parsed even when the special branch overrides it
                // afterwards.
                String[] pos = tableFunc.func_position.split("-");
                func_loc_x = pos.length > 0 ? Integer.parseInt(pos[0]):0;
                func_loc_y = pos.length > 1 ? Integer.parseInt(pos[1]):0;
                // In the special case, bgcolor is read as "code;size;x;y" and replaces all four
                // values. For example, "A1;2;4;6" gives code A1, size 2, x 4 and y 6, while "A1;2"
                // gives code A1, size 2 and -1 for both coordinates.
                if (isSpecial){
                    String[] split = tableFunc.func_bgcolor.split(";");
                    func_code = split.length > 0 ? split[0] : "00";
                    func_size = split.length > 1 ? Integer.parseInt(split[1]):0;
                    func_loc_x = split.length > 2 ? Integer.parseInt(split[2]):-1;
                    func_loc_y = split.length > 3 ? Integer.parseInt(split[3]):-1;
                }
                // The arguments run in this order: function id, index, code, x, y, name, type,
                // size, stored value, owning device id. The long ids are parsed from strings here.
                sxsFuncInfo = new SXSFuncInfo(
                        Long.parseLong(tableFunc.func_id)
                        , Integer.parseInt(tableFunc.func_index)
                        , func_code
                        , func_loc_x
                        , func_loc_y
                        , tableFunc.func_name
                        , tableFunc.func_type
                        , func_size
                        , tableFunc.func_storage_val
                        , Long.parseLong(tableFunc.device_id));
                sxsFuncInfoList.add(sxsFuncInfo);
            }
            if (sxsFuncInfoList.size() > 0){
                SXSDevFuncTableHelper funcTableHelper = new SXSDevFuncTableHelper();
                funcTableHelper.addFuncs(sxsFuncInfoList);
            }
        }
        if (body.table_scene != null){
            ArrayList<SXSSceneInfo> sxsSceneInfoList = new ArrayList<>();
            for (SXSTableScene tableScene : body.table_scene) {
                // scene_id is parsed for both long arguments, and zkId ties the scene to the
                // gateway that removeScene cleared above.
                SXSSceneInfo sceneInfo = new SXSSceneInfo(
                        tableScene.scene_name
                        , tableScene.scene_icon
                        , Long.parseLong(tableScene.scene_id)
                        , zkId
                        , 0
                        , Long.parseLong(tableScene.scene_id)
                );
                sxsSceneInfoList.add(sceneInfo);
            }
            if (sxsSceneInfoList.size()>0){
                SXSSceneTableHelper sceneTableHelper = new SXSSceneTableHelper();
                sceneTableHelper.addScene(sxsSceneInfoList);
            }
        }
    }



    /**
     * query device status according to the device's control model
     *
     * @param deviceInfo
     */
    public static void queryDeviceStatus(SXSDeviceInfo deviceInfo) {
        // A null device is ignored, so callers that pass list entries directly need no check.
        if (deviceInfo == null){
            return;
        }
        String modelByDeviceType = getModelByDeviceType(deviceInfo.getDevice_type());
        // Any model containing "_mem_" is queried through SXSRelayDevHelper by gateway id, not by
        // device id. The other three models must match exactly, and any other model sends no
        // query.
        if (modelByDeviceType.contains("_mem_")){
            SXSRelayDevHelper.query(deviceInfo.getZk_id());
        }else if("nather_lanshe_1".equals(modelByDeviceType)){
            SXSLsNewWindHelper.query(deviceInfo.getDevice_id());
        }else if("warm_normal_1".equals(modelByDeviceType)){
            SXSFloorWarmHelper.query(deviceInfo.getDevice_id());
        }else if("air_normal_1".equals(modelByDeviceType)){
            SXSAirConditionHelper.query(deviceInfo.getDevice_id());
        }
    }

    /**
     * 设备状态查询
     * @param devs
     *      设备列表
     */
    public static void queryDeviceStatusByDevList(List<SXSDeviceInfo> devs){
        // Records the gateways whose relay query has already gone out during this call; the map is
        // new for each call, so nothing is deduplicated across calls.
        Map<String, Boolean> cache = new HashMap<>();
        for (SXSDeviceInfo dev : devs) {
            if (dev == null){
                continue;
            }
            String modelByDeviceType = getModelByDeviceType(dev.getDevice_type());
            String zk_id_string = dev.getZk_id();
            // Devices without a gateway id skip deduplication and are queried one by one.
            if (zk_id_string == null){
                queryDeviceStatus(dev);
                continue;
            }
            // relay devices are queried once per gateway
            boolean zkHasValue = cache.containsKey(zk_id_string) && Boolean.TRUE.equals(cache.get(zk_id_string));
            // For example, three relay devices and one "air_normal_1" device on gateway A give one
            // relay query for A plus one air-conditioner query. A later relay device on A matches
            // neither branch and is skipped.
            if (modelByDeviceType.contains("_mem_") && !zkHasValue){
                queryDeviceStatus(dev);
                cache.put(dev.getZk_id(), true);
            }else if(!modelByDeviceType.contains("_mem_")){
                queryDeviceStatus(dev);
            }
        }
    }

    /**
     * Queries every device stored in the room, with relay queries deduplicated per gateway.
     */
    public static void queryDeviceStatusByRoomId(long roomId){
        List<SXSDeviceInfo> devListByRoomId = SXSDataClient.getDevListByRoomId(roomId);
        queryDeviceStatusByDevList(devListByRoomId);
    }

    /**
     * query device status use zkid
     * @param zkid
     *      gateway id
     * @param roomId
     *      room
     */
    public static void queryDeviceStatusByZkIdInRoom(String zkid, long roomId){
        // A null gateway id sends nothing. Otherwise the room's devices are narrowed to that
        // gateway before the shared per-list query runs.
        if (zkid == null){
            return;
        }
        List<SXSDeviceInfo> devListByRoomId = SXSDataClient.getDevListByRoomId(roomId);
        List<SXSDeviceInfo> result = new ArrayList<>();
        for (SXSDeviceInfo dev : devListByRoomId) {
            if (zkid.equals(dev.getZk_id())){
                result.add(dev);
            }
        }
        queryDeviceStatusByDevList(result);
    }

    /**
     * 根据网关配置连接
     * @param gateWayInfo
     */
    public static void connectGateway(SXSGateWayInfo gateWayInfo){
        // Hands one gateway's parameters to the UDP helper, which sets them and starts it.
        SXSGlobalBridge.getInstance().udpHelper.set_dev_param_andRun(gateWayInfo);
    }

    /**
     * 连接网关
     * @param gateWayInfos
     */
    public static void connectGateways(List<SXSGateWayInfo> gateWayInfos){
        // The reset must come before the start, so that start_connectNetDev_all runs with exactly
        // the given list.
        SXSGlobalBridge.getInstance().udpHelper.reset_dev_paramAll(gateWayInfos);
        SXSGlobalBridge.getInstance().udpHelper.start_connectNetDev_all();
    }

    /**
     * get cache data by device id
     * @param devId
     */
    public static Map<String, Object> getStatusCacheById(long devId){
       // Reads the device's cached status map from SXSCacheUtil; no query is sent.
       return SXSCacheUtil.getStatusCacheById(devId);
    }

    /**
     * 查询本地网关信息
     */
    public static void searchGatewayLocal(){
        // The toast only warns; the search below still runs when isServerStart is false.
        if (!SXSGlobalBridge.getInstance().isServerStart){
            SXSGlobalBridge.getInstance().nativeHelper.toast("服务未启动，请重新进入应用");
        }
        // The search runs on the shared thread pool, so this method returns at once and the result
        // arrives only through onScanedLocalGateway.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<SXSGateWayInfo> gateWayInfoList = new ArrayList<>();
                try {
                    // Each reply's did is collected, and each gateway gets its UDP parameters set
                    // and started before getGateWayInfoList is asked for the details of all of
                    // them together.
                    List<SXSDevSearchBack> sxsDevSearchBacks = SXSGlobalBridge.getInstance().udpHelper.search_fefe_only();
                    if (sxsDevSearchBacks != null && sxsDevSearchBacks.size() > 0){
                        List<String> did_array = new ArrayList<>();
                        for (int i = 0; i < sxsDevSearchBacks.size(); i++) {
                            SXSDevSearchBack sxsDevSearchBack = sxsDevSearchBacks.get(i);
                            did_array.add(sxsDevSearchBack.did);
                            // init udp client
                            SXSGlobalBridge.getInstance().udpHelper.set_dev_param_andRun(new SXSGateWayInfo(sxsDevSearchBack.did));
                        }
                        List<SXSGateWayInfo> gatewayInfoList = SXSGlobalBridge.getInstance().udpHelper.getGateWayInfoList(did_array.toArray(new String[0]));
                        gateWayInfoList.addAll(gatewayInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called once per search, even when nothing was found or an exception was caught;
                // in those cases the list is empty.
                SXSGlobalBridge.getInstance().onStatusChangeListener.onScanedLocalGateway(gateWayInfoList);
            }
        });
    }

    /**
     * 网关密码校验
     */
    public static void checkGatewayPass(String zk_id, String password, SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>> onDataLoadedListener){
        // Maps the three gateway-login outcomes onto the listener. A successful login becomes
        // success with code 1 and an "isOnline" extra. A rejected login still calls success, with
        // code -1 and the message. Only an error becomes fail.
        SXSGatewayUtil.getServerGatewayInfo(zk_id, password, new SXSGatewayUtil.OnLoginDataCallback() {
            @Override
            public void success(boolean isOnline, SXSGateWayInfo gwi) {
                if (onDataLoadedListener != null){
                    SXSSDKResult<SXSGateWayInfo> result = new SXSSDKResult<>(1, gwi);
                    result.putExt("isOnline",isOnline);
                    onDataLoadedListener.success(result);
                }
            }

            @Override
            public void error(Throwable e) {
                if (onDataLoadedListener != null)
                    onDataLoadedListener.fail(new Exception(e));
            }

            @Override
            public void fail(int state, String msg, SXSGateWayInfo gatewayInfo) {
                if (onDataLoadedListener != null){
                    SXSSDKResult<SXSGateWayInfo> result = new SXSSDKResult<>(-1, gatewayInfo);
                    result.setMsg(msg);
                    onDataLoadedListener.success(result);
                }
            }
        });
    }
    /**
     * Starts UDP for the gateway, then asks the UDP helper for its details. When found, it caches
     * and announces the gateway state if a status listener exists, stores the gateway's address
     * fields, and reports success with code 1. Otherwise it reports fail.
     */
    private static void localConnectGateway(SXSGateWayInfo tempGatewayInfo, SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>> listener){
        SXSGlobalBridge.getInstance().udpHelper.set_dev_param_andRun(tempGatewayInfo);
        List<SXSGateWayInfo> gateWayInfoList = SXSGlobalBridge.getInstance().udpHelper.getGateWayInfoList(new String[]{tempGatewayInfo.getZkId()});
        if (gateWayInfoList != null && gateWayInfoList.size()>0){
            SXSGateWayInfo sxsGateWayInfo = gateWayInfoList.get(0);
            if (SXSGlobalBridge.getInstance().onStatusChangeListener != null){
                SXSCacheGateway cache = SXSCacheUtil.getGatewayStatusCache(tempGatewayInfo.getZkId());
                if (cache == null){
                    // When no cached state exists, one is built from the gateway id and its
                    // in-port, with no IP; an existing cached entry is reused unchanged.
                    cache = new SXSCacheGateway(false, tempGatewayInfo.getZkId(), null, tempGatewayInfo.getZkInPort(), true);
                }
                SXSCacheUtil.cacheGatewayStatus(cache);

                SXSGlobalBridge.getInstance().onStatusChangeListener.handleGatewayStateChange(cache);
            }
            // 如果连接上了网关，则更新配置数据库
            SXSGateWayInfo fullInfo = new SXSGateWayInfo();
            fullInfo.setProfileId(sxsGateWayInfo.getProfileId());
            fullInfo.setZkId(sxsGateWayInfo.getZkId());
            fullInfo.setZkOutIp(sxsGateWayInfo.getZkOutIp());
            fullInfo.setZkOutPort(sxsGateWayInfo.getZkOutPort());
            fullInfo.setZkInIp(sxsGateWayInfo.getZkInIp());
            fullInfo.setZkInPort(sxsGateWayInfo.getZkInPort());
            SXSDataClient.updateGatewayInfo(fullInfo);
            if (listener != null){
                listener.success(new SXSSDKResult<>(1, fullInfo));
            }
        }else {
            if (listener != null){
                listener.fail(new Exception("找不到网关"));
            }
        }
    }
    /**
     * 连接网关，多个网关连接
     */
    public static void localConnectGateway(String zk_id, String password, SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>> onDataLoadedListener) {
        // All three server outcomes lead to a local connection attempt, including a rejected
        // password. An error, where the server gave no gateway data, falls back to a bare
        // SXSGateWayInfo built from zk_id.
        SXSGatewayUtil.getServerGatewayInfo(zk_id, password, new SXSGatewayUtil.OnLoginDataCallback() {
            @Override
            public void success(boolean isOnline, SXSGateWayInfo gatewayInfo) {
                localConnectGateway(gatewayInfo, onDataLoadedListener);
            }

            @Override
            public void error(Throwable e) {
                localConnectGateway(new SXSGateWayInfo(zk_id), onDataLoadedListener);
            }

            @Override
            public void fail(int state, String msg, SXSGateWayInfo gatewayInfo) {
                // 密码校验失败
                localConnectGateway(gatewayInfo, onDataLoadedListener);
            }
        });
    }

    /**
     * 根据网关id和密码连接网关
     * @param zk_id
     * @param password
     */
    public static void connectGatewayById(String zk_id, String password, SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>> onDataLoadedListener) {
        // Builds on checkGatewayPass. Code -1 is passed on as success with code -1 and without the
        // message. Code 1 starts UDP, reads back the gateway details and reports them.
        // checkGatewayPass produces only these two codes, so the switch has no default.
        checkGatewayPass(zk_id, password, new SXSOnDataLoadedListener<SXSSDKResult<SXSGateWayInfo>>() {
            @Override
            public void success(SXSSDKResult<SXSGateWayInfo> data) {
                SXSGateWayInfo gatewayInfo = data.getObjParam();
                switch (data.getCode()){
                    case -1:
                        if (onDataLoadedListener != null)
                            onDataLoadedListener.success(new SXSSDKResult<>(-1, gatewayInfo));
                        break;
                    case 1:
                        // The cast unboxes the "isOnline" extra, which checkGatewayPass always
                        // sets on its code 1 result.
                        boolean isOnline = (boolean) data.getExt("isOnline");
                        SXSGlobalBridge.getInstance().udpHelper.set_dev_param_andRun(gatewayInfo);
                        List<SXSGateWayInfo> gateWayInfoList = SXSGlobalBridge.getInstance().udpHelper.getGateWayInfoList(new String[]{zk_id});
                        if (gateWayInfoList != null && gateWayInfoList.size()>0){
                            SXSGateWayInfo sxsGateWayInfo = gateWayInfoList.get(0);
                            if (SXSGlobalBridge.getInstance().onStatusChangeListener != null){
                                SXSCacheGateway cache = SXSCacheUtil.getGatewayStatusCache(zk_id);
                                if (cache == null){
                                    // When no cached state exists, it is built from the server's
                                    // outer IP and port and the online flag; an existing cached
                                    // entry is reused.
                                    cache = new SXSCacheGateway(true, zk_id, gatewayInfo.getZkOutIp(), gatewayInfo.getZkOutPort(), isOnline);
                                }
                                SXSCacheUtil.cacheGatewayStatus(cache);

                                SXSGlobalBridge.getInstance().onStatusChangeListener.handleGatewayStateChange(cache);
                            }
                            if (onDataLoadedListener != null){
                                // Reports the gateway details that the UDP helper returned, not
                                // the server's copy.
                                onDataLoadedListener.success(new SXSSDKResult<>(1, sxsGateWayInfo));
                            }
                        }else {
                            if (onDataLoadedListener != null){
                                onDataLoadedListener.fail(new Exception("找不到网关"));
                            }
                        }
                        break;
                }

            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) onDataLoadedListener.fail(new Exception(e));
            }
        });
    }

    /**
     * For the two custom infrared types, every function's stored value is cleared and saved first.
     * Every device then gets study status "N" and is saved.
     */
    public static void removeStudyStatus(long deviceId){
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if ("dev_Custom_infrareDX".equals(deviceInfo.getDevice_type())){
            List<SXSFuncInfo> funcInfoList = SXSDataClient.getFuncInfoListByDeviceId(deviceId);
            for (SXSFuncInfo funcInfo : funcInfoList) {
                funcInfo.setFuncStorageVal("");
                SXSDataClient.updateFuncInfo(funcInfo);
            }
        }else if("dev_Custom_infrare2".equals(deviceInfo.getDevice_type())){
            List<SXSFuncInfo> funcInfoList = SXSDataClient.getFuncInfoListByDeviceId(deviceId);
            for (SXSFuncInfo funcInfo : funcInfoList) {
                funcInfo.setFuncStorageVal("");
                SXSDataClient.updateFuncInfo(funcInfo);
            }
        }
        deviceInfo.setDevice_study_status("N");
        SXSDataClient.updateDevConfig(deviceInfo);
    }

    /**
     * Studied infrared devices, with status "Y", are removed through SXSDevInfraredHelper, which
     * receives the listener. All other devices are removed directly, and the listener gets the
     * device as it was read before removal.
     */
    public static void removeDevice(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener){
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        if ("dev_Custom_infrare2".equals(deviceInfo.getDevice_type()) || "dev_Custom_infrareDX".equals(deviceInfo.getDevice_type())){
            if ("Y".equals(deviceInfo.getDevice_study_status())){
                SXSDevInfraredHelper.removeDev(deviceId,listener);
            }else {
                SXSDataClient.removeDevice(deviceId);
                if (listener != null) listener.success(deviceInfo);
            }
        }else {
            SXSDataClient.removeDevice(deviceId);
            if (listener != null) listener.success(deviceInfo);
        }
    }

    public static void createAndAddDev(SXSDeviceInfo childDevice, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        // A null or non-positive room id is rejected before anything is written.
        if (childDevice.getRoom_id() == null || childDevice.getRoom_id() <= 0){
            if (listener != null) listener.fail(new Exception("房间id异常"));
            return;
        }
        boolean isInfrare2 = "dev_Custom_infrare2".equals(childDevice.getDevice_type());
        boolean isInfrareDX = "dev_Custom_infrareDX".equals(childDevice.getDevice_type());
        // The device is stored first. For the two custom infrared types, the default function list
        // is then built from the same object and stored.
        SXSDataClient.addDevice(childDevice);
        if (isInfrare2 || isInfrareDX) {
            List<SXSFuncInfo> defaultFuncList = SXSDevInfraredHelper.getDefaultFuncList(childDevice);
            SXSDataClient.addFuncInfoList(defaultFuncList);
        }
        if (listener != null) listener.success(childDevice);
    }

    /**
     * enable 这个网关或者disable它
     * @param zkId
     * @param enable
     */
    public static void enabledGateway(String zkId, boolean enable) {
        // The stored flag is updated before the gateway row is read again. Enabling starts UDP
        // only when the helper has no parameters for this gateway, so a repeated enable does not
        // restart it. Disabling removes the parameters and state.
        SXSDataClient.enabledGateway(zkId, enable);
        SXSGateWayInfo gatewayInfoByZkId = SXSDataClient.getGatewayInfoByZkId(zkId);
        if (enable && SXSGlobalBridge.getInstance().udpHelper.get_netDev_param(zkId) == null){
            SXSGlobalBridge.getInstance().udpHelper.set_dev_param_andRun(gatewayInfoByZkId);
        }else if(!enable){
            SXSGlobalBridge.getInstance().udpHelper.del_dev_paramAndState(zkId);
        }
    }

    /**
     * disable的网关
     * @param zkId
     */
    public static void disabledGateway(String zkId){
        // Shorthand for enabledGateway with enable false.
        enabledGateway(zkId, false);
    }

    /**
     * 单独使用这个zkid网关，其他网关全部disable
     * @param zkId
     */
    public static void enabledSingleGateway(String zkId) {
        // Enables only the matching gateway and disables every other stored one. An id that
        // matches no stored gateway leaves all of them disabled.
        if (zkId == null)
            return;
        List<SXSGateWayInfo> allGatewayData = SXSDataClient.getAllGatewayData();
        if (allGatewayData != null){
            for (SXSGateWayInfo gateWayInfo : allGatewayData) {
                enabledGateway(gateWayInfo.getZkId(), zkId.equals(gateWayInfo.getZkId()));
            }
        }
    }

    /**
     * 使用多个网关设备，max声明网关的最大支持数量，传入的zkid是最新使用的，如果网关数超出会使用自动disable前面的等于数量的网关
     * @param zkId
     * @param max
     */
    public static void enableMultiGateway(String zkId, int max) {
        // With max below 1 nothing changes, and with max 1 the single-gateway rule applies.
        // Otherwise the given gateway is enabled first, then the enabled gateways are counted and
        // the excess over max is disabled in list order, skipping the given one.
        if (max < 1)
            return;
        if (max == 1){
            enabledSingleGateway(zkId);
        }else {
            enabledGateway(zkId, true);
            List<SXSGateWayInfo> allGatewayData = SXSDataClient.getGatewayData();
            if (allGatewayData != null){
                int enabledCount = 0;
                for (SXSGateWayInfo gateWayInfo : allGatewayData) {
                    if ("Y".equals(gateWayInfo.getZkEnable()))
                        enabledCount++;
                }
                // For example, gateways A, B, C and D are all enabled, max is 2 and zkId is C. The
                // target is 4 minus 2, which is 2, so A and B are disabled while C and D stay
                // enabled.
                int target = enabledCount - max;
                target = target > 0 ? target:0;
                for (int i = 0; target>0 && i < allGatewayData.size(); i++) {
                    SXSGateWayInfo gateWayInfo = allGatewayData.get(i);
                    if ("Y".equals(gateWayInfo.getZkEnable()) && !gateWayInfo.getZkId().equals(zkId)){
                        enabledGateway(gateWayInfo.getZkId(), false);
                        target--;
                    }
                }
            }
        }
    }
}
