/*
 * Response holder with public fields, one list per server table: rooms, devices, functions and
 * scenes. Each list stays null unless filled, so callers check it before iterating.
 */
package com.elneria.sxiotsdkshare.api.resBean;

import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableDevEle;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableFunc;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableRoom;
import com.elneria.sxiotsdkshare.api.resBean.downprofile.SXSTableScene;

import java.util.List;

/**
 * 按网关下载的配置：code 为 "0" 时成功，带房间、设备、按键与场景。
 */
public class SXSDownProfileInfo {
    public String code;
    public List<SXSTableRoom> table_room;
    public List<SXSTableDevEle> table_device;
    public List<SXSTableFunc> table_func;
    public List<SXSTableScene> table_scene;
}
