/*
 * Exposes the SDK's stored data as static calls: profiles, rooms, gateways, devices, device
 * functions and categories. All but one forward to SXSDataClient in the shared module; isZkIdSaved
 * goes to SXSGatewayUtil instead. Beans passed in are converted with BridgeConvert.transBean or
 * transBeanList into their SXS counterparts before the call, and SXS results are converted back
 * into this package's SX types before they are returned. The class has no fields of its own. The
 * only shared state it relies on is the current profile id held by SXSDataClient:
 * setCurrentProfile changes it, and the no-argument getRoomInfoList and the single-argument
 * getGatewayInfoByZkId read it at call time, so call setCurrentProfile first when those must
 * target a given profile.
 */
package com.elneria.sxiotsdk;

import com.elneria.sxiotsdk.database.beans.SXCategoryData;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXFuncInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.database.beans.SXProfileInfo;
import com.elneria.sxiotsdk.database.beans.SXRoomInfo;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSProfileInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSRoomInfo;
import com.elneria.sxiotsdkshare.utils.SXSGatewayUtil;

import java.util.List;

/**
 * 数据相关的功能接口调用入口
 */

public class DataClient {
    //获取全部的家庭
    public static List<SXProfileInfo> getProfiles() {
        // The list is fetched in the shared SXS type and converted as a whole to SXProfileInfo.
        // What comes back for a null or empty source list is decided by
        // BridgeConvert.transBeanList, not here.
        List<SXSProfileInfo> profileInfoList = SXSDataClient.getProfiles();
        return BridgeConvert.transBeanList(profileInfoList, SXProfileInfo.class);
    }

    //增加家庭
    public static void addProfile(SXProfileInfo profileInfo) {
        // The bean is converted first because SXSDataClient only accepts the shared-module bean
        // types. Each add or update method here that takes a bean follows the same
        // convert-then-forward pattern.
        SXSDataClient.addProfile(BridgeConvert.transBean(profileInfo, SXSProfileInfo.class));
    }

    //更新家庭名称
    public static void updateProfileName(SXProfileInfo profileInfo) {
        SXSDataClient.updateProfileName(BridgeConvert.transBean(profileInfo, SXSProfileInfo.class));
    }

    //选择一个家庭作为当前家庭
    public static void setCurrentProfile(String profileId) {
        // Sets the current-profile id that getRoomInfoList() and getGatewayInfoByZkId(zkId) read
        // on every call. Nothing is cached in this class, so the switch takes effect on the next
        // such call.
        SXSDataClient.setCurrentProfile(profileId);
    }

    //获取当前家庭id
    public static String getCurrentProfileId() {
        // The profile id is a String here and in the room and gateway methods, whereas getDevices
        // takes its profile id as a long.
        return SXSDataClient.getCurrentProfileId();
    }

    //获取当前家庭对象
    public static SXProfileInfo getCurrentProfileInfo() {
        SXSProfileInfo profileInfo = SXSDataClient.getCurrentProfileInfo();
        return BridgeConvert.transBean(profileInfo, SXProfileInfo.class);
    }

    //删除家庭
    public static void removeProfileById(String profileId) {
        SXSDataClient.removeProfileById(profileId);
    }

    //创建房间id
    public static long createRoomId() {
        // Room ids are long values, the same type that delRoom and getDevListByRoomId accept, and
        // they are produced by SXSDataClient rather than in this class.
        return SXSDataClient.createRoomId();
    }

    //获取当前家庭全部房间
    public static List<SXRoomInfo> getRoomInfoList() {
        // Reads the current profile id at call time and then takes the same path as
        // getRoomInfoList(String). The result therefore follows the most recent setCurrentProfile.
        List<SXSRoomInfo> roomInfoList = SXSDataClient.getRoomInfoList(SXSDataClient.getCurrentProfileId());
        return BridgeConvert.transBeanList(roomInfoList, SXRoomInfo.class);
    }

    //获取某一个家庭房间
    public static List<SXRoomInfo> getRoomInfoList(String profileId) {
        List<SXSRoomInfo> roomInfoList = SXSDataClient.getRoomInfoList(profileId);
        return BridgeConvert.transBeanList(roomInfoList, SXRoomInfo.class);
    }

    //增加房间
    public static void addRoom(SXRoomInfo roomInfo) {
        SXSDataClient.addRoom(BridgeConvert.transBean(roomInfo, SXSRoomInfo.class));
    }

    //删除房间
    public static void delRoom(long roomId) {
        SXSDataClient.delRoom(roomId);
    }

    //修改房间
    public static void updateRoomInfo(SXRoomInfo roomInfo) {
        SXSDataClient.updateRoomInfo(BridgeConvert.transBean(roomInfo, SXSRoomInfo.class));
    }

    //获取当前家庭的网关数据
    public static List<SXGateWayInfo> getGatewayData() {
        // No profile id is passed, so any scoping of this result happens inside SXSDataClient;
        // getAllGatewayData is the separate entry point.
        List<SXSGateWayInfo> gatewayInfoList = SXSDataClient.getGatewayData();
        return BridgeConvert.transBeanList(gatewayInfoList, SXGateWayInfo.class);
    }

    //获取所有的网关数据
    public static List<SXGateWayInfo> getAllGatewayData() {
        List<SXSGateWayInfo> gatewayInfoList = SXSDataClient.getAllGatewayData();
        return BridgeConvert.transBeanList(gatewayInfoList, SXGateWayInfo.class);
    }

    //启用或禁用网关
    public static void enabledGateway(String zkId, boolean enable) {
        // Routed to SXSDataClient, while DeviceClient.enabledGateway with the same parameters goes
        // to SXSDeviceClient; the two are separate paths.
        SXSDataClient.enabledGateway(zkId, enable);
    }

    //获取某一个zkId到网关数据
    public static SXGateWayInfo getGatewayInfoByZkId(String zkId) {
        // Pairs the current profile id with zkId, so the same zkId can resolve to a different
        // gateway after setCurrentProfile. The two-argument overload below lets the caller fix the
        // profile explicitly.
        SXSGateWayInfo gateWay = SXSDataClient.getGatewayInfoByZkId(SXSDataClient.getCurrentProfileId(), zkId);
        return BridgeConvert.transBean(gateWay, SXGateWayInfo.class);
    }

    //获取某一个zkId到网关数据
    public static SXGateWayInfo getGatewayInfoByZkId(String profileId, String zkId) {
        SXSGateWayInfo gateWay = SXSDataClient.getGatewayInfoByZkId(profileId, zkId);
        return BridgeConvert.transBean(gateWay, SXGateWayInfo.class);
    }

    //删除一个网关数据
    public static void removeGateway(String zkId) {
        // Removal takes only the zkId, with no profile id, unlike the lookups above.
        SXSDataClient.removeGateway(zkId);
    }

    //更新网关信息
    public static void updateGatewayInfo(SXGateWayInfo gatewayInfo) {
        SXSDataClient.updateGatewayInfo(BridgeConvert.transBean(gatewayInfo, SXSGateWayInfo.class));
    }

    //增加或更新网关
    public static void addGatewayInfo(SXGateWayInfo gatewayInfo) {
        SXSDataClient.addGatewayInfo(BridgeConvert.transBean(gatewayInfo, SXSGateWayInfo.class));
    }

    /**
     * 验证网关是否已经保存
     */
    public static boolean isZkIdSaved(String zkId) {
        // Asks SXSGatewayUtil rather than SXSDataClient and returns its boolean as is, with no
        // conversion.
        return SXSGatewayUtil.isZkIdSaved(zkId);
    }

    //通过设备id获取到设备信息
    public static SXDeviceInfo getDeviceById(long id) {
        // Looks up by the numeric device id, while getDeviceByDid looks up by the String did. Both
        // return an SXDeviceInfo converted by transBean.
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(id);
        return BridgeConvert.transBean(deviceInfo, SXDeviceInfo.class);
    }

    //获取设备，根据bAll筛选
    public static List<SXDeviceInfo> getDevices(long profileId, boolean bAll) {
        // The long profileId and the bAll flag are both forwarded unchanged, so the filtering that
        // bAll selects is applied inside SXSDataClient.
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getDevices(profileId, bAll);
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //获取设备类型为：传感器设备的列表
    public static List<SXDeviceInfo> getSensorDevList() {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getSensorDevList();
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //通过房间id获取房间的设备列表
    public static List<SXDeviceInfo> getDevListByRoomId(long roomId) {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getDevListByRoomId(roomId);
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //获取可添加开关场景的设备列表
    public static List<SXDeviceInfo> getSwitchSceneDevList() {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getSwitchSceneDevList();
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //根据类型获取设备列表
    public static List<SXDeviceInfo> getDevListByType(String type) {
        List<SXSDeviceInfo> deviceInfoSList = SXSDataClient.getDevListByType(type);
        return BridgeConvert.transBeanList(deviceInfoSList, SXDeviceInfo.class);
    }

    //通过设备id列表获取设备列表
    public static List<SXDeviceInfo> getDevListByIdList(List<Long> idList) {
        // The List<Long> of ids is passed through as is; only the returned device list is
        // converted.
        List<SXSDeviceInfo> deviceInfoSList = SXSDataClient.getDevListByIdList(idList);
        return BridgeConvert.transBeanList(deviceInfoSList, SXDeviceInfo.class);
    }

    //获取某个zkId的设备列表
    public static List<SXDeviceInfo> getDevicesByZkId(String zkId) {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getDevicesByZkId(zkId);
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //更新设备信息
    public static void updateDevConfig(SXDeviceInfo deviceInfo) {
        SXSDataClient.updateDevConfig(BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class));
    }

    //添加设备到经常使用列表
    public static void addDevToUsuallyUse(long deviceId) {
        // Only the device id is sent. The usually-used set is kept by SXSDataClient and read back
        // through getUsuallyUseDev.
        SXSDataClient.addDevToUsuallyUse(deviceId);
    }

    //将设备移出经常使用列表
    public static void removeDevFromUsuallyUse(long deviceId) {
        SXSDataClient.removeDevFromUsuallyUse(deviceId);
    }

    //获取经常使用的设备列表
    public static List<SXDeviceInfo> getUsuallyUseDev() {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getUsuallyUseDev();
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //增加设备
    public static void addDevice(SXDeviceInfo deviceInfo) {
        SXSDataClient.addDevice(BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class));
    }

    //移除设备
    public static void removeDevice(long deviceId) {
        // Removes the device through SXSDataClient and gives no callback.
        // DeviceClient.removeDevice(long, listener) is a separate path through SXSDeviceClient
        // that reports the removed device.
        SXSDataClient.removeDevice(deviceId);
    }

    //通过红外转发器的网关id，获取该转发器下绑定的红外设备列表
    public static List<SXDeviceInfo> getInfraredDevByGatewayId(long gwId) {
        // Takes a numeric gateway id, whereas getInfraredDevByGatewayCode below takes the
        // gateway's zkId string.
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getInfraredDevByGatewayId(gwId);
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //通过绑定网关的zkId获取对应的红外设备列表
    public static List<SXDeviceInfo> getInfraredDevByGatewayCode(String zkId) {
        List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getInfraredDevByGatewayCode(zkId);
        return BridgeConvert.transBeanList(deviceInfoList, SXDeviceInfo.class);
    }

    //增加红外2.0网关
    public static void addInfraredGateway2(String did, String name, String zkId) {
        // All three values are plain strings, so no bean conversion is involved.
        SXSDataClient.addInfraredGateway2(did, name, zkId);
    }

    //获取红外2.0网关设备列表
    public static List<SXDeviceInfo> getInfraredGateway2List() {
        List<SXSDeviceInfo> sDeviceInfoList = SXSDataClient.getInfraredGateway2List();
        return BridgeConvert.transBeanList(sDeviceInfoList, SXDeviceInfo.class);
    }

    //获取已学习的2.0网关
    public static List<SXDeviceInfo> getStudiedInfraredGateway2List() {
        List<SXSDeviceInfo> sDeviceInfoList = SXSDataClient.getStudiedInfraredGateway2List();
        return BridgeConvert.transBeanList(sDeviceInfoList, SXDeviceInfo.class);
    }

    //通过设备类型获取设备类别
    public static List<SXCategoryData> getCategoryData(String type) {
        // Fetch and conversion happen in one expression; the SXS element type comes from the
        // return type of SXSDataClient.getCategoryData.
        return BridgeConvert.transBeanList(SXSDataClient.getCategoryData(type), SXCategoryData.class);
    }

    //通过设备Did，获取设备数据
    public static SXDeviceInfo getDeviceByDid(String did) {
        SXSDeviceInfo sDeviceInfo = SXSDataClient.getDeviceByDid(did);
        return BridgeConvert.transBean(sDeviceInfo, SXDeviceInfo.class);
    }

    //通过设备id获取功能列表
    public static List<SXFuncInfo> getFuncInfoListByDeviceId(long deviceId) {
        List<SXSFuncInfo> sFuncInfoList = SXSDataClient.getFuncInfoListByDeviceId(deviceId);
        return BridgeConvert.transBeanList(sFuncInfoList, SXFuncInfo.class);
    }

    //通过id获取功能信息
    public static SXFuncInfo getFuncInfoById(long id) {
        SXSFuncInfo sFuncInfo = SXSDataClient.getFuncInfoById(id);
        return BridgeConvert.transBean(sFuncInfo, SXFuncInfo.class);
    }

    //删除某id功能数据
    public static void delFuncInfoById(long id) {
        SXSDataClient.delFuncInfoById(id);
    }

    //增加功能列表
    public static void addFuncInfoList(List<SXFuncInfo> functionList) {
        // The whole list is converted first and then handed over in a single call, rather than
        // calling addFuncInfo once per item.
        List<SXSFuncInfo> sFunctionList = BridgeConvert.transBeanList(functionList, SXSFuncInfo.class);
        SXSDataClient.addFuncInfoList(sFunctionList);
    }

    //增加功能
    public static void addFuncInfo(SXFuncInfo function) {
        SXSFuncInfo sFunction = BridgeConvert.transBean(function, SXSFuncInfo.class);
        SXSDataClient.addFuncInfo(sFunction);
    }

    //更新功能信息
    public static void updateFuncInfo(SXFuncInfo function) {
        SXSFuncInfo sFunction = BridgeConvert.transBean(function, SXSFuncInfo.class);
        SXSDataClient.updateFuncInfo(sFunction);
    }

    //获取设备功能的最大序号
    public static int getFuncMaxItemIndex(long deviceId) {
        // Returns the int straight from SXSDataClient; what it reports for a device with no
        // functions is decided there.
        return SXSDataClient.getFuncMaxItemIndex(deviceId);
    }

    //初始化sdk数据
    public static void initSdkData() {
        SXSDataClient.initSdkData();
    }
}
