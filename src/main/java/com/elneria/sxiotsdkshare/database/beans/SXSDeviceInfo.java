/*
 * Device record, filled either column by column from a data-map cursor row or from five given
 * values, with a plain getter and setter for every field. Ids, port, order and position are Long
 * objects, so they can be null. Equals relies on this: two devices match on profileId, device_id
 * and room_id alone, with a shared null counting as a match, and hashCode hashes the same three.
 * Study status and sort_name start at "N" and "dev", which the cursor constructor overwrites from
 * the row.
 */
package com.elneria.sxiotsdkshare.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

import java.io.Serializable;
import java.util.Objects;

/**
 * @description 设备实体类
 */
public class SXSDeviceInfo implements Serializable {

    /**
     * First of the three identity fields checked by equals.
     */
    private String profileId;

    /**
     * Long rather than long, so an unset id stays null; equals treats null on both sides as a
     * match.
     */
    private Long device_id;
    private Long room_id;
    private String device_name;
    private String device_type;
    private String device_code;
    /**
     * Kept by the no-arg and five-value constructors; the cursor constructor replaces it with the
     * row value.
     */
    private String device_study_status = "N"; // default N
    private String device_route_index;
    private String device_ip;
    private String device_mac;
    private String device_did;
    private Long device_port;
    private String device_storage_index;
    private String device_icon;
    private Long device_order_num;
    private String dev_LightSensor;
    private String zk_id;
    private Long r_id;
    private String ver_num;
    private String device_description;
    private String device_switch_statu;
    private String device_uname;
    private String device_password;

    /**
     * Null unless set or read from the IS_INSCENE column.
     */
    private Long isInScene;

    private Long countFuncInScene;

    /**
     * Position values read from LOC_LEFT and LOC_TOP; equals does not look at them.
     */
    private Long loc_left;
    private Long loc_top;

    /**
     * Same default rule as device_study_status: the cursor constructor overwrites it from
     * SORT_NAME.
     */
    private String sort_name = "dev";

    public SXSDeviceInfo() {

    }

    /**
     * Copies each field from the row by a fixed column key, upper case for some fields and lower
     * case for others. Every field is assigned here, including the two with defaults, so the row's
     * values replace "N" and "dev".
     */
    public SXSDeviceInfo(SXSDataMapCursor cursor) {
        profileId = cursor.getString("PROFILE_ID");

        countFuncInScene = cursor.getLong("COUNT_FUNC_INSCENE");
        dev_LightSensor = cursor.getString("DEV_LIGHTSENSOR");
        device_code = cursor.getString("device_code");
        device_description = cursor.getString("DEVICE_DESCRIPTION");
        device_did = cursor.getString("device_did");
        device_icon = cursor.getString("device_icon");
        // Device_id, room_id and profileId come from the row here, so cursor-built devices compare
        // by the row's ids.
        device_id = cursor.getLong("device_id");
        device_ip = cursor.getString("device_ip");
        device_mac = cursor.getString("device_mac");
        device_name = cursor.getString("device_name");
        device_order_num = cursor.getLong("device_order_num");
        device_password = cursor.getString("DEVICE_PASSWORD");
        device_port = cursor.getLong("device_port");
        device_route_index = cursor.getString("device_route_index");
        device_storage_index = cursor.getString("device_storage_index");
        device_study_status = cursor.getString("device_study_status");
        device_switch_statu = cursor.getString("DEVICE_SWITCH_STATU");
        device_type = cursor.getString("device_type");
        device_uname = cursor.getString("DEVICE_UNAME");
        isInScene = cursor.getLong("IS_INSCENE");
        loc_left = cursor.getLong("LOC_LEFT");
        loc_top = cursor.getLong("LOC_TOP");
        r_id = cursor.getLong("R_ID");
        room_id = cursor.getLong("room_id");
        ver_num = cursor.getString("VER_NUM");
        zk_id = cursor.getString("zk_id");
        sort_name = cursor.getString("SORT_NAME");
    }

    /**
     * Sets only these five fields. Room_id is boxed from a long, so it is never null here, while
     * device_id stays null and both defaults are kept.
     */
    public SXSDeviceInfo(String profileId, long room_id, String device_name,
                         String device_icon, String device_type) {
        this.profileId = profileId;
        this.room_id = room_id;
        this.device_name = device_name;
        this.device_icon = device_icon;
        this.device_type = device_type;
    }

    /**
     * Null on devices from the no-arg or five-value constructor unless set.
     */
    public Long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Long device_id) {
        this.device_id = device_id;
    }

    public Long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(Long room_id) {
        this.room_id = room_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getDevice_study_status() {
        return device_study_status;
    }

    public void setDevice_study_status(String device_study_status) {
        this.device_study_status = device_study_status;
    }

    public String getDevice_route_index() {
        return device_route_index;
    }

    public void setDevice_route_index(String device_route_index) {
        this.device_route_index = device_route_index;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getDevice_storage_index() {
        return device_storage_index;
    }

    public void setDevice_storage_index(String device_storage_index) {
        this.device_storage_index = device_storage_index;
    }

    public String getDevice_icon() {
        return device_icon;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public Long getDevice_order_num() {
        return device_order_num;
    }

    public void setDevice_order_num(Long device_order_num) {
        this.device_order_num = device_order_num;
    }

    public String getDev_LightSensor() {
        return dev_LightSensor;
    }

    public void setDev_LightSensor(String dev_LightSensor) {
        this.dev_LightSensor = dev_LightSensor;
    }

    public String getZk_id() {
        return zk_id;
    }

    public void setZk_id(String zk_id) {
        this.zk_id = zk_id;
    }

    public Long getR_id() {
        return r_id;
    }

    public void setR_id(Long r_id) {
        this.r_id = r_id;
    }

    public String getVer_num() {
        return ver_num;
    }

    public void setVer_num(String ver_num) {
        this.ver_num = ver_num;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getDevice_did() {
        return device_did;
    }

    public void setDevice_did(String device_did) {
        this.device_did = device_did;
    }

    public Long getDevice_port() {
        return device_port;
    }

    public void setDevice_port(Long device_port) {
        this.device_port = device_port;
    }

    public String getDevice_description() {
        return device_description;
    }

    public void setDevice_description(String device_description) {
        this.device_description = device_description;
    }

    public String getDevice_switch_statu() {
        return device_switch_statu;
    }

    public void setDevice_switch_statu(String device_switch_statu) {
        this.device_switch_statu = device_switch_statu;
    }

    public String getDevice_uname() {
        return device_uname;
    }

    public void setDevice_uname(String device_unamae) {
        this.device_uname = device_unamae;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public Long getIsInScene() {
        return isInScene;
    }

    public void setIsInScene(Long isInScene) {
        this.isInScene = isInScene;
    }

    public Long getCountFuncInScene() {
        return countFuncInScene;
    }

    public void setCountFuncInScene(Long countFuncInScene) {
        this.countFuncInScene = countFuncInScene;
    }

    public Long getLoc_left() {
        return loc_left;
    }

    public void setLoc_left(Long loc_left) {
        this.loc_left = loc_left;
    }

    public Long getLoc_top() {
        return loc_top;
    }

    public void setLoc_top(Long loc_top) {
        this.loc_top = loc_top;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    /**
     * Compares only profileId, device_id and room_id. For each, the check passes if both sides are
     * null; otherwise this side must be non-null and equal to the other. For example, matching ids
     * of 5 with room_id null on one side and 3 on the other gives false. Two devices from the
     * no-arg constructor are equal. A null or non-device argument gives false through instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SXSDeviceInfo)) {
            return false;
        }
        SXSDeviceInfo other = (SXSDeviceInfo) obj;
        boolean equaled = true;

        // Reached when at least one side is set; a null on only one side fails here.
        if (this.profileId != null || other.getProfileId() != null) {
            if (this.profileId != null && this.profileId.equals(other.getProfileId()))
                equaled = true;
            else
                return false;
        }

        // Same both-null-or-equal rule for device_id.
        if (this.device_id != null || other.getDevice_id() != null) {
            if (this.device_id != null && this.device_id.equals(other.getDevice_id()))
                equaled = true;
            else
                return false;
        }

        // And again for room_id.
        if (this.room_id != null || other.getRoom_id() != null) {
            if (this.room_id != null && this.room_id.equals(other.getRoom_id()))
                equaled = true;
            else
                return false;
        }
        // Every check has either passed or been skipped as both null.
        return equaled;
    }

    /**
     * Built from the same three fields as equals, so devices that are equal hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(profileId, device_id, room_id);
    }
}
