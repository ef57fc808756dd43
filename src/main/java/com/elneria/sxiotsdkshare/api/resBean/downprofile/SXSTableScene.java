package com.elneria.sxiotsdkshare.api.resBean.downprofile;

/**
 * 服务器上的场景行。
 */
public class SXSTableScene {
    /**
     * Server scene row: id, name and icon, all public strings.
     */
    public String scene_id;
    public String scene_name;
    public String scene_icon;
}
