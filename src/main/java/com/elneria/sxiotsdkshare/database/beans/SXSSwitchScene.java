/*
 * Links a switch panel's sub-device and its order index to a target device function, room and
 * server ids, all held in public fields.
 */
package com.elneria.sxiotsdkshare.database.beans;

import java.io.Serializable;

/**
 * 开关和场景的关联
 */
public class SXSSwitchScene implements Serializable {

    public long switchSceneId;
    public String zkId; //  开关面板Id
    public String switchDeviceId; // 开关面板下的子设备id
    public String orderIndex; // 开关面板下的子设备id对应的序号
    public String deviceType;
    public long deviceId; // 开关关联的子设备id
    public String serverId; // 开关关联的子设备服务器id
    public String dId; // 开关关联的子设备did
    public long funcId; // 设备的功能id
    public String funcDes; // 设备的功能描述
    public long roomId; // 设备的房间id
    public String rId; // 设备的房间id

    /**
     * Parameter order differs from field order: funcId, roomId, funcDes, dId, rId and serverId
     * come after deviceId, so callers must follow this signature, not the field list.
     */
    public SXSSwitchScene(long switchSceneId, String zkId, String switchDeviceId, String orderIndex, String deviceType
            , long deviceId, long funcId, long roomId, String funcDes, String dId, String rId, String serverId) {
        this.switchSceneId = switchSceneId;
        this.zkId = zkId;
        this.switchDeviceId = switchDeviceId;
        this.orderIndex = orderIndex;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.funcId = funcId;
        this.roomId = roomId;
        this.funcDes = funcDes;
        this.dId = dId;
        this.rId = rId;
        this.serverId = serverId;

    }

    /**
     * Leaves every string null and every id 0, for callers to fill field by field.
     */
    public SXSSwitchScene() {
    }
}
