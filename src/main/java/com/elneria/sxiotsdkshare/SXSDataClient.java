/*
 * Static facade over the database table helpers for categories, gateways, devices, frequently used
 * devices, profiles, rooms and device functions; most methods build a fresh helper and forward to
 * it, and the class keeps no state. Most device and gateway queries are scoped by the current
 * profile id, which is re-read from the profile table on every call, so calls made after
 * setCurrentProfile follow the new profile. Compound operations such as removeGateway,
 * removeProfileById, getUsuallyUseDev and initSdkData chain several helpers in a fixed order.
 * addGatewayInfo also hands the stored gateway to SXSDeviceClient to connect.
 */
package com.elneria.sxiotsdkshare;

import com.elneria.sxiotsdkshare.database.beans.SXSCategoryData;
import com.elneria.sxiotsdkshare.database.beans.SXSDevUsuallyUseBean;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSProfileInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSRoomInfo;
import com.elneria.sxiotsdkshare.database.helpers.SXSCateDevTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSDevFuncTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSDevUsuallyUseTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSDeviceTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSGateWayTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSProfileTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSRoomTableHelper;
import com.elneria.sxiotsdkshare.utils.SXSGatewayUtil;

import java.util.ArrayList;
import java.util.List;

public class SXSDataClient {

    /**
     * 获取分类数据
     * @return 分类数据list
     */
    public static List<SXSCategoryData> getCategoryData(String cateType) {
        SXSCateDevTableHelper helper = new SXSCateDevTableHelper();
        return helper.getCategoryData(cateType);
    }

    /**
     * 获取当前配置文件所有网关数据
     * @return 网关数据list
     */
    public static List<SXSGateWayInfo> getGatewayData() {
        // The profile id is read from the profile table at call time rather than cached, so the
        // result follows the latest setCurrentProfile.
        String profileId = getCurrentProfileId();
        // The helper is given "Y" as the enabled flag, the same value enabledGateway writes when
        // enabled is true.
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        //profile_id,isenabled
        return helper.qryZkInfo(profileId, "Y");
    }

    /**
     * 根据网关zkId获取网关信息，默认profileId为当前用户的profileId
     * @param zkId 要查询的网关信息的zkId
     * @return 网关信息{@link SXSGateWayInfo}
     */
    public static SXSGateWayInfo getGatewayInfoByZkId(String zkId) {
        // Fills in the current profile id and delegates to the two-argument overload.
        return getGatewayInfoByZkId(getCurrentProfileId(), zkId);
    }

    /**
     * 根据配置文件profileId，网关zkId获取网关信息
     * @param profileId 配置文件id
     * @param zkId      网关zkId
     * @return 网关信息{@link SXSGateWayInfo}
     */
    public static SXSGateWayInfo getGatewayInfoByZkId(String profileId, String zkId) {
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        return helper.qryZkInfoById(profileId, zkId);
    }

    /**
     * 获取当前配置文件的所有网关数据，不按启用状态筛选
     * @return 网关信息list
     */
    public static List<SXSGateWayInfo> getAllGatewayData() {
        String profileId = getCurrentProfileId();
        // Passes null instead of "Y" for the enabled argument, which is the only difference from
        // getGatewayData.
        return new SXSGateWayTableHelper().qryZkInfo(profileId, null);
    }

    /**
     * 启用或禁用某个网关
     * @param zkId 要启用/禁用的网关zkId
     * @param enabled true为启用，false为禁用
     */
    public static void enabledGateway(String zkId, boolean enabled) {
        String profileId = getCurrentProfileId();
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        // The boolean becomes the stored text flag: true gives "Y", which getGatewayData asks for,
        // and false gives "N".
        helper.updateZkInfoStatus(profileId, zkId, enabled ? "Y" : "N");
    }

    /**
     * 根据设备的did获取设备信息
     * @param did 设备did
     * @return 设备信息{@link SXSDeviceInfo}
     */
    public static SXSDeviceInfo getDeviceByDid(String did) {
        return new SXSDeviceTableHelper().getDeviceByDeviceDID(did);
    }

    /**
     * 根据设备id获取设备信息
     * @param id 设备id
     * @return 设备信息{@link SXSDeviceInfo}
     */
    public static SXSDeviceInfo getDeviceById(long id) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getDeviceByDeviceId(id);
    }

    /**
     * 根据房间id获取当前配置文件下，该房间下的所有设备
     * @param roomId 要查询设备的房间id
     * @param enabled 设备是否启用，true为启用，false为禁用
     * @return 设备信息list
     */
    public static List<SXSDeviceInfo> getDevices(long roomId, boolean enabled) {
        String profileId = getCurrentProfileId();
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.obtainDevList(profileId, roomId, enabled);
    }

    /**
     * Returns the sensor device list that the device helper selects for the current profile.
     */
    public static List<SXSDeviceInfo> getSensorDevList() {
        String profileId = getCurrentProfileId();
        return new SXSDeviceTableHelper().getSensorDevList(profileId);
    }

    /**
     * 根据房间id获取该房间下的所有设备
     * @param roomId 要获取设备的房间id
     * @return 设备信息list
     */
    public static List<SXSDeviceInfo> getDevListByRoomId(long roomId) {
        String profileId = getCurrentProfileId();
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getDevListByRoomId(profileId, roomId);
    }

    /**
     * 获取所有场景设备列表，开关设备和灯
     * @return 设备信息list
     */
    public static List<SXSDeviceInfo> getSwitchSceneDevList() {
        String profileId = getCurrentProfileId();
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getSwitchSceneDevList(profileId);
    }

    /**
     * 根据设备类型获取设备列表，并且设备的配置文件必须是当前正在使用的配置文件
     * @param type 设备type
     * @return 设备信息list
     */
    public static List<SXSDeviceInfo> getDevListByType(String type) {
        String profileId = getCurrentProfileId();
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getDevListByType(type, profileId);
    }

    /**
     * 根据deviceId列表获取device列表
     * @param idList:List<Long>  deviceId列表
     * @return 设备信息{@link SXSDeviceInfo} list
     */
    public static List<SXSDeviceInfo> getDevListByIdList(List<Long> idList) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getDevListByIdList(idList);
    }

    /**
     * 根据网关zkId获取该网关下的所有设备信息
     * @param gatewayId 要查询设备信息的网关zkId
     * @return 设备信息{@link SXSDeviceInfo} list
     */
    public static List<SXSDeviceInfo> getDevicesByZkId(String gatewayId) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        // Unlike getDevListByIdList, this result is scoped to the current profile as well as the
        // gateway zkId; removeGateway relies on it to find the devices whose function rows it
        // deletes.
        return helper.getDevListByZkId(gatewayId, getCurrentProfileId());
    }

    /**
     * Resolves a device by its numeric id and uses that device's device_code as the gateway code
     * for the infrared lookup; if no device has that id, an empty mutable list is returned instead
     * of null.
     */
    public static List<SXSDeviceInfo> getInfraredDevByGatewayId(long gatewayId) {
        SXSDeviceInfo deviceInfo = getDeviceById(gatewayId);
        if (deviceInfo == null) return new ArrayList<>();
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getInfraredDevByGatewayCode(deviceInfo.getDevice_code());
    }

    /**
     * Same lookup as getInfraredDevByGatewayId, for when the gateway code is already known.
     */
    public static List<SXSDeviceInfo> getInfraredDevByGatewayCode(String gatewayCode) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        return helper.getInfraredDevByGatewayCode(gatewayCode);
    }

    /**
     * 添加红外灯
     * @param name   设备名称
     * @param zkId   网关zkId
     * @param code   设备code
     */
    public static void addInfraredGateway2(String name, String zkId, String code) {
        SXSDeviceInfo deviceInfo = new SXSDeviceInfo();
        deviceInfo.setProfileId(getCurrentProfileId());
        deviceInfo.setDevice_name(name);
        deviceInfo.setZk_id(zkId);
        // A null or empty code leaves device_code unset and marks the device as not studied; e.g.
        // code "" gives study status "N", while code "A1" gives "Y" with device_code "A1".
        if (code != null && code.length() > 0) {
            deviceInfo.setDevice_code(code);
            deviceInfo.setDevice_study_status("Y");
        } else {
            deviceInfo.setDevice_study_status("N");
        }
        deviceInfo.setSort_name("infraredGateway");
        // This type string must match the one getInfraredGateway2List queries by, or devices added
        // here would not be listed there.
        deviceInfo.setDevice_type("dev_Custom_infrareGate2");

        addDevice(deviceInfo);
    }

    /**
     * 获取红外灯设备
     */
    public static List<SXSDeviceInfo> getInfraredGateway2List() {
        // Filtered by the current profile through getDevListByType.
        return getDevListByType("dev_Custom_infrareGate2");
    }

    /**
     * 获取已经学习过的红外灯设备
     */
    public static List<SXSDeviceInfo> getStudiedInfraredGateway2List() {
        // Unlike getInfraredGateway2List, no profile id is passed to this query.
        return new SXSDeviceTableHelper().getStudiedInfraredGateway2List();
    }

    /**
     * 修改设备配置信息，包括命名和房间的调整
     * @param deviceInfo 设备信息{@link SXSDeviceInfo}
     */
    public static void updateDevConfig(SXSDeviceInfo deviceInfo) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        helper.updateDevConfig(deviceInfo);
    }

    /**
     * 添加到常用设备
     */
    public static void addDevToUsuallyUse(long deviceId) {
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        // Unknown ids are ignored silently, so nothing is added and the caller gets no error.
        if (deviceInfo == null) return;
        // The entry takes the device id, did and owning profile id from the stored row, not from
        // the caller.
        SXSDevUsuallyUseBean devUsuallyUseBean = new SXSDevUsuallyUseBean(deviceInfo.getDevice_id(), deviceInfo.getDevice_did(), deviceInfo.getProfileId());
        SXSDevUsuallyUseTableHelper helper = new SXSDevUsuallyUseTableHelper();
        helper.addToUsual(devUsuallyUseBean);
    }

    /**
     * 常用设备里删除设备
     * @param deviceId
     */
    public static void removeDevFromUsuallyUse(long deviceId) {
        SXSDevUsuallyUseTableHelper helper = new SXSDevUsuallyUseTableHelper();
        // Removal is keyed by the device id alone, with no profile id.
        helper.removeById(deviceId);
    }

    /**
     * 获取常用设备列表信息
     * @return {@link SXSDeviceInfo}
     */
    public static List<SXSDeviceInfo> getUsuallyUseDev() {
        SXSDevUsuallyUseTableHelper helper = new SXSDevUsuallyUseTableHelper();
        // Two-step lookup: ids come from the usually-use table first, then the full device rows
        // for those ids come from the device table.
        List<Long> devIds = helper.getUsuallyUseDevIds();
        SXSDeviceTableHelper deviceHelper = new SXSDeviceTableHelper();
        return deviceHelper.getDevListByIdList(devIds);
    }

    /**
     * 添加设备到数据库
     * @param deviceInfo 设备信息{@link SXSDeviceInfo}
     */
    public static void addDevice(SXSDeviceInfo deviceInfo) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        // addInfraredGateway2 also ends up here after building its device.
        helper.addDev(deviceInfo);
    }

    /**
     * 删除设备
     * @param devId 要删除的设备id
     */
    public static void removeDevice(long devId) {
        SXSDeviceTableHelper helper = new SXSDeviceTableHelper();
        helper.delDev(devId);
    }


    /*
    ------------------配置文件------------------------------------------------------------------------------------------------
     */

    public static List<SXSProfileInfo> getProfiles() {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        return helper.qryProfiles();
    }

    public static void addProfile(SXSProfileInfo profileInfo) {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        helper.addProfileInfo(profileInfo);
    }

    public static void updateProfileName(SXSProfileInfo profileInfo) {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        helper.updateProfileInfoName(profileInfo);
    }

    public static void setCurrentProfile(String profileId) {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        // Every method here that calls getCurrentProfileId afterwards uses this profile.
        helper.setCurrentProfile(profileId);
    }

    public static String getCurrentProfileId() {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        // Called by most device and gateway methods above; each call makes a new helper and
        // queries again.
        return helper.getCurrentProfileId();
    }

    public static SXSProfileInfo getCurrentProfileInfo() {
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        return helper.getCurrentProfileInfo();
    }

    /*
    ------------------房间----------------------------------------------------------------------------------------------------
     */

    /**
     * 获取房间列表信息，profileId默认为当前的profileId
     * @return 当前用户的房间信息list
     */
    public static List<SXSRoomInfo> getRoomInfoList() {
        // Delegates with null, which the overload below replaces with the current profile id.
        return getRoomInfoList(null);
    }

    /**
     * 根据profileId获取房间列表信息
     * @param profileId 要获取房间列表信息的profileId
     * @return 该profileId下的房间信息list
     */
    public static List<SXSRoomInfo> getRoomInfoList(String profileId) {
        // Only null falls back to the current profile; an empty string is passed to the helper
        // unchanged.
        if (profileId == null) {
            profileId = getCurrentProfileId();
        }
        SXSRoomTableHelper roomTableHelper = new SXSRoomTableHelper();
        return roomTableHelper.getRoomList(profileId);
    }

    /**
     * 添加一个房间
     * @param roomInfo 要添加的房间信息
     */
    public static void addRoom(SXSRoomInfo roomInfo) {
        SXSRoomTableHelper helper = new SXSRoomTableHelper();
        helper.addRoom(roomInfo);
    }

    /**
     * 删除房间
     * @param roomId 要删除的房间id
     */
    public static void delRoom(long roomId) {
        SXSRoomTableHelper helper = new SXSRoomTableHelper();
        helper.delRoom(roomId);
    }

    /**
     * 编辑房间信息
     * @param roomInfo 要修改的房间信息
     */
    public static void updateRoomInfo(SXSRoomInfo roomInfo) {
        SXSRoomTableHelper helper = new SXSRoomTableHelper();
        helper.updateRoomInfo(roomInfo);
    }

//----------------------------------------------------------------------------------------------------------

    /**
     * 根据配置文件profileId删除该配置文件，且删除该配置文件下的设备和房间信息
     * @param profileId 要删除的配置文件id
     */
    public static void removeProfileById(String profileId) {
        // A null or empty id returns before any table is touched.
        if (profileId == null || profileId.length() <= 0) return;
        SXSProfileTableHelper helper = new SXSProfileTableHelper();
        // The profile row, then its rooms, then its devices are removed by the same profile id,
        // each through its own helper.
        helper.removeProfileById(profileId);

        SXSRoomTableHelper roomHelper = new SXSRoomTableHelper();
        roomHelper.removeRoom(profileId);

        SXSDeviceTableHelper deviceHelper = new SXSDeviceTableHelper();
        deviceHelper.removeDev(profileId);
    }

    public static void removeGateway(String zkId) {
        if (zkId == null || zkId.length() <= 0) return;
        // The current profile id is passed together with zkId to both the gateway and the device
        // deletions.
        String profileId = getCurrentProfileId();
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        helper.removeZkInfo(profileId, zkId);

        //根据zkId获取改zkId下所有设备，需在删除设备前查询
        List<SXSDeviceInfo> deviceInfoList = getDevicesByZkId(zkId);

        SXSDeviceTableHelper deviceHelper = new SXSDeviceTableHelper();
        deviceHelper.removeDevByZkId(profileId, zkId);

        SXSDevFuncTableHelper funcHelper = new SXSDevFuncTableHelper();
        // Each collected device id is used to delete that device's function rows; an empty list
        // means no function deletions.
        for (SXSDeviceInfo info : deviceInfoList) {
            funcHelper.removeDevFunc(info.getDevice_id());
        }
    }

    public static void updateGatewayInfo(SXSGateWayInfo gateWayInfo) {
        // A null gateway or a null or empty zkId makes the update a no-op.
        if (gateWayInfo == null || gateWayInfo.getZkId() == null || gateWayInfo.getZkId().length() <= 0) return;
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        helper.updateZkInfo(gateWayInfo);
    }

    public static void addGatewayInfo(SXSGateWayInfo gateWayInfo) {
        // Same guard as updateGatewayInfo: invalid input returns before anything is stored or
        // connected.
        if (gateWayInfo == null || gateWayInfo.getZkId() == null || gateWayInfo.getZkId().length() <= 0) return;
        SXSGateWayTableHelper helper = new SXSGateWayTableHelper();
        helper.addZkInfo(gateWayInfo);
        // The gateway row is stored before connectGateway is called, so it is already in the table
        // when the connection starts.
        SXSDeviceClient.connectGateway(gateWayInfo);
    }

    /**
     * 根据房间数据中最大的房间id，自增1
     * @return 房间新id
     */
    public static long createRoomId() {
        SXSRoomTableHelper helper = new SXSRoomTableHelper();
        long maxId = helper.getMaxRoomId();
        // The next id is the highest stored room id plus one; e.g. a highest id of 5 gives 6.
        // Since the id is derived from stored rows, two calls with no addRoom between them return
        // the same id.
        return ++maxId;
    }

//----------------------------------------------------------------------------------------------------------

    /**
     * 根据设备id获取改设备下的所有功能信息
     * @param devId 要获取功能列表的设备id
     * @return 功能信息list
     */
    public static List<SXSFuncInfo> getFuncInfoListByDeviceId(long devId) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        return helper.qryFuncs(devId);
    }

    public static SXSFuncInfo getFuncInfoById(long funcInfoId) {
        return new SXSDevFuncTableHelper().qryFuncById(funcInfoId);
    }

    public static void delFuncInfoById(long id) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        // Removes one function by its own id, whereas removeGateway uses removeDevFunc with device
        // ids.
        helper.removeCustomDevFunc(id);
    }

    /**
     * 添加多个功能
     * @param funcList 要添加的功能list
     */
    public static void addFuncInfoList(List<SXSFuncInfo> funcList) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        helper.addFuncs(funcList);
    }

    /**
     * 添加功能
     * @param funcInfo 要添加的功能信息
     */
    public static void addFuncInfo(SXSFuncInfo funcInfo) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        helper.addDevFunc(funcInfo);
    }

    /**
     * 根据functionId修改该功能信息
     * @param funcInfo 要修改的功能信息
     */
    public static void updateFuncInfo(SXSFuncInfo funcInfo) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        helper.updateDevFunc(funcInfo);
    }

    public static int getFuncMaxItemIndex(long devId) {
        SXSDevFuncTableHelper helper = new SXSDevFuncTableHelper();
        return helper.getMaxItemIndex(devId);
    }

    /**
     * 判断网关是否已经保存过
     * @param zkId    网关zkId
     * @return true:已经保存过，false：没有保存过
     */
    public static boolean isZkIdSaved(String zkId) {
        // Delegates to SXSGatewayUtil; no table helper is created here.
        return SXSGatewayUtil.isZkIdSaved(zkId);
    }

    public static void initSdkData() {
        //添加一个默认profile信息
        SXSProfileTableHelper profileTableHelper = new SXSProfileTableHelper();
        // The profile table is cleared first, so existing profiles are removed before the default
        // one is added.
        profileTableHelper.clearData();
        SXSProfileInfo profileInfo = new SXSProfileInfo("00000000", "我的家", 1);
        // Goes through addProfile, which creates its own helper.
        addProfile(profileInfo);

        //添加默认房间信息
        SXSRoomTableHelper helper = new SXSRoomTableHelper();
        // The room table is cleared the same way; the default room is built with the same first
        // argument as the default profile.
        helper.clearData();
        SXSRoomInfo roomInfo = new SXSRoomInfo("00000000", 1L, "客厅");
        helper.addRoom(roomInfo);
    }

}
