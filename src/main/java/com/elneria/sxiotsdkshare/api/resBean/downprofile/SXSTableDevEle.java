/*
 * Server device row held as public String fields named after the columns; only device_port is a
 * primitive long, so it reads 0, not null, when unset.
 */
package com.elneria.sxiotsdkshare.api.resBean.downprofile;

/**
 * 服务器上的设备行。
 */
public class SXSTableDevEle {
    public String room_id;
    public String device_id;
    public String device_route_index;
    public String device_study_status;
    public String device_storage_index;
    public String device_code;
    public String device_name;
    public String device_type;
    public String device_did;
    public String device_ip;
    public String device_description;
    public String device_icon;
    public String device_mac;
    public String device_password;
    public String device_uname;
    public long device_port;
}
