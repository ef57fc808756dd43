/*
 * Serializable scene entry with public fields, built either from a device record or from a name,
 * icon, server id and zkId. Scenes compare by sceneIndex, so a sorted list runs in ascending index
 * order.
 */
package com.elneria.sxiotsdk.database.beans;

import java.io.Serializable;

public class SXSceneInfo implements Serializable,Comparable{

    /**
     * Copies the device's id, name, icon and zk id and marks the entry as a switch; serverId and
     * sceneIndex stay 0.
     */
    public SXSceneInfo(SXDeviceInfo deviceInfo ){
        this.sceneId = deviceInfo.getDevice_id();
        this.sceneName = deviceInfo.getDevice_name();
        this.sceneIcon = deviceInfo.getDevice_icon();
        this.zkId = deviceInfo.getZk_id();
        isSwitch = true;
    }

    public SXSceneInfo(String name, String icon , long serverId,String deviceId){
        this.sceneName = name;
        this.sceneIcon = icon;
        this.serverId = serverId;
        this.zkId = deviceId;
    }

    /**
     * Chains through the five- and four-argument constructors, then sets sceneId.
     */
    public SXSceneInfo(String name, String icon , long serverId,String deviceId,int index,long sceneId){
        this(name,icon,serverId,deviceId,index);
        this.sceneId = sceneId;
    }

    public SXSceneInfo(String name, String icon , long serverId,String deviceId,int index){
        this(name,icon,serverId,deviceId);
        this.sceneIndex = index;
    }

    public boolean isSwitch = false;
    public boolean isEdit;


    public long sceneId;

    public String sceneName;

    public String sceneIcon;

    public String zkId;

    public long serverId;

    public String sceneExeTime;

    public int sceneIndex;

    public boolean isChoose;

    @Override
    public int compareTo(Object object) {
        int res=0;
        if(object instanceof SXSceneInfo){
            SXSceneInfo other = (SXSceneInfo) object;
            // Ascending by index: 2 against 5 gives -3, so index 2 sorts first; any argument that
            // is not an SXSceneInfo compares as equal (0).
            res = this.sceneIndex - other.sceneIndex;
        }
        return res;
    }
}
