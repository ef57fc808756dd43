package com.elneria.sxiotsdkshare.api.resBean.downprofile;

/**
 * 服务器上的房间行。
 */
public class SXSTableRoom {
    /**
     * Server room row: id, name and icon, all public strings.
     */
    public String room_id;
    public String room_name;
    public String room_icon;
}
