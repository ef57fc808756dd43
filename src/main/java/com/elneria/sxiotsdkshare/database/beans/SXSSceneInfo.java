/*
 * Describes a scene with public mutable fields and orders scenes by sceneIndex. The constructors
 * chain from six arguments down to four, each adding one field. A separate constructor copies id,
 * name, icon and panel id from an SXSDeviceInfo and is the only one that sets isSwitch to true.
 */
package com.elneria.sxiotsdkshare.database.beans;

import java.io.Serializable;

/**
 * 场景信息
 */
public class SXSSceneInfo implements Serializable, Comparable {
    public boolean isChoose;
    public boolean isEdit;
    public boolean isSwitch = false;
    /**
     * 该场景id
     */
    public long sceneId;

    /**
     * 该场景名称
     */
    public String sceneName;

    /**
     * 该场景图标
     */
    public String sceneIcon;

    /**
     * 面板ID
     */
    public String zkId;

    /**
     * 平台场景ID
     */
    public long serverId;

    /**
     * 场景执行时间
     */
    public String sceneExeTime;

    /**
     * 场景索引
     */
    public int  sceneIndex;



    /**
     * 场景构造函数
     * @param deviceInfo
     */
    public SXSSceneInfo(SXSDeviceInfo deviceInfo) {
        this.sceneId = deviceInfo.getDevice_id();
        this.sceneName = deviceInfo.getDevice_name();
        this.sceneIcon = deviceInfo.getDevice_icon();
        this.zkId = deviceInfo.getZk_id();
        this.isSwitch = true;
    }

    /**
     * 场景构造函数
     * @param sceneName
     * @param sceneIcon
     * @param serverId
     * @param zkId
     * @param sceneIndex
     * @param sceneId
     */
    public SXSSceneInfo(String sceneName, String sceneIcon, long serverId,
                        String zkId,int sceneIndex,long sceneId) {
        // sceneId is assigned after the chain, which otherwise leaves it at 0, as the four- and
        // five-argument constructors do.
        this(sceneName,sceneIcon,serverId,zkId,sceneIndex);
        this.sceneId = sceneId;
    }
    /**
     * 构造函数
     * @param sceneName
     * @param sceneIcon
     * @param serverId
     * @param zkId
     * @param sceneIndex
     */
    public SXSSceneInfo(String sceneName, String sceneIcon, long serverId,
                        String zkId,int sceneIndex) {
        // sceneIndex stays 0 when the scene is built with four arguments, so such scenes sort
        // ahead of any with positive indices.
        this(sceneName, sceneIcon, serverId, zkId);
        this.sceneIndex = sceneIndex;
    }

    /**
     * 构造函数
     * @param sceneName
     * @param sceneIcon
     * @param serverId
     * @param zkId
     */
    public SXSSceneInfo(String sceneName, String sceneIcon, long serverId,
                         String zkId) {
        this.sceneName = sceneName;
        this.sceneIcon = sceneIcon;
        this.serverId = serverId;
        this.zkId = zkId;
    }



    @Override
    public int compareTo(Object another) {
        int compare = 0;
        if (another instanceof SXSSceneInfo) {
            SXSSceneInfo sceneInfo = (SXSSceneInfo) another;
            // Sorting is ascending by index: index 2 against 5 gives -3, so the first sorts
            // earlier. Any object that is not an SXSSceneInfo compares as equal.
            compare = this.sceneIndex - sceneInfo.sceneIndex;
        }
        return compare;
    }

}
