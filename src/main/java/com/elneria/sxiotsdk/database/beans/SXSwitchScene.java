/*
 * Plain serializable record of twelve public fields linking a switch scene to a zkId, a switch
 * device, a device, a function and a room. The no-argument constructor leaves numbers at 0 and
 * strings null; the full constructor assigns each parameter to the field of the same name.
 */
package com.elneria.sxiotsdk.database.beans;

import java.io.Serializable;

public class SXSwitchScene implements Serializable{
    public long switchSceneId;
    public String zkId;
    public String switchDeviceId;
    public String orderIndex;
    public String deviceType;
    public long deviceId;
    public long funcId;
    public long roomId;
    public String funcDes;

    public String dId;
    public String rId;
    public String serverId;
    public SXSwitchScene(){}


    public SXSwitchScene(long switchSceneId, String zkId, String switchDeviceId, String orderIndex, String deviceType,
                         long deviceId, long funcId, long roomId, String funcDes, String dId, String rId, String serverId) {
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
}
