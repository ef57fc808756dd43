/*
 * Serializable record with public fields linking a function, room, scene and device, plus
 * execution order, interval, gateway id and server id.
 */
package com.elneria.sxiotsdkshare.database.beans;

import java.io.Serializable;

/**
 * 任务，触发设备中间辅助表
 */
public class SXSAssFuncScene implements Serializable {
    public long afsId;

    public long funcId;
    public long roomId;
    public long sceneId;
    public long deviceId;
    public int afsExeOrder; //执行顺序
    public int afsInterval; //间隔
    public String zkId;    //网关id
    public long serverId;  // 后台id

    /**
     * Delegates the shared fields to the eight-argument constructor, then sets afsId.
     */
    public SXSAssFuncScene(long funcId, long roomId, long sceneId, long deviceId, int afsExeOrder, int afsInterval,
                           String zkId, long serverId, long afsId) {
        this(funcId, roomId, sceneId, deviceId, afsExeOrder, afsInterval, zkId, serverId);
        this.afsId = afsId;
    }

    /**
     * Used on its own, this leaves afsId at its default of 0.
     */
    public SXSAssFuncScene(long funcId, long roomId, long sceneId, long deviceId, int afsExeOrder, int afsInterval,
                           String zkId, long serverId) {
        this.funcId = funcId;
        this.roomId = roomId;
        this.sceneId = sceneId;
        this.deviceId = deviceId;
        this.afsExeOrder = afsExeOrder;
        this.afsInterval = afsInterval;
        this.zkId = zkId;
        this.serverId = serverId;
    }

}
