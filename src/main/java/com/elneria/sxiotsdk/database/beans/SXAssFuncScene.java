package com.elneria.sxiotsdk.database.beans;

import java.io.Serializable;

public class SXAssFuncScene implements Serializable {
    public long afsId;//AUTOINCREMENT PRIMARY KEY ON CONFLICT REPLACE
    public long funcId;//func_id INTEGER , --功能ID
    public long roomId;//room_id INTEGER , --房间ID
    public long sceneId;//scene_id INTEGER , --场景ID
    public long deviceId;//device_id INTEGER , --设备ID
    public int afsExeOrder;//afs_exe_order INTEGER DEFAULT 0, --执行顺序
    public int afsInterval;//afs_interval INTEGER DEFAULT 0, --间隔
    public String zkId;//zk_id VARCHAR(100),
    public long serverId;//i_id
    
    /**
     * afsId stays 0 here, for a row not yet stored. Use the nine-argument form when the stored key
     * is known.
     */
    public SXAssFuncScene(long funcId, long roomId, long sceneId,
            long deviceId, int afsExeOrder, int afsInterval, String zkId, long serverId) {
        super();
        this.funcId = funcId;
        this.roomId = roomId;
        this.sceneId = sceneId;
        this.deviceId = deviceId;
        this.afsExeOrder = afsExeOrder;
        this.afsInterval = afsInterval;
        this.zkId = zkId;
        this.serverId = serverId;
    }
    
    public SXAssFuncScene(long funcId, long roomId, long sceneId,
            long deviceId, int afsExeOrder, int afsInterval, String zkId, long serverId,long afsId) {
        // Delegates so that both constructors fill the same eight fields. Only afsId is added on
        // top.
        this(funcId,roomId,sceneId,deviceId, afsExeOrder, afsInterval, zkId, serverId);
        this.afsId = afsId;
    }

}
