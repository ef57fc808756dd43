/*
 * Carries one room's local id, server id, profile id, name and icon, built from caller values or a
 * database cursor row. Only the three-argument and cursor constructors set roomId; the others
 * leave it at 0. serverRoomId and roomIcon are set only by the cursor constructor or by setters.
 */
package com.elneria.sxiotsdkshare.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

import java.io.Serializable;

/**
 * 房间信息
 */
public class SXSRoomInfo implements Serializable {
    /**
     * 房间id
     */
    private long roomId;

    /**
     * serverId
     */
    private String serverRoomId;

    /**
     * 配置文件ID
     */
    private String profileId;

    /**
     * 房间名称
     */
    private String roomName;

    /**
     * 房间图标
     */
    private String roomIcon;


    /**
     * 构造函数
     *
     * @param profileId 配置文件ID
     * @param roomId    房间id
     * @param roomName  房间名称
     */
    public SXSRoomInfo(String profileId, long roomId, String roomName) {
        // Delegates profileId and name to the two-argument constructor, then sets the id, which
        // that constructor leaves at 0.
        this(profileId, roomName);
        this.roomId = roomId;
    }

    /**
     * 构造函数
     *
     * @param profileId  配置文件ID
     * @param room_name 设置房间名称
     */
    public SXSRoomInfo(String profileId, String room_name) {
        this.profileId = profileId;
        this.roomName = room_name;
    }

    public SXSRoomInfo() {
    }

    /**
     * @param c 数据库游标
     */
    public SXSRoomInfo(SXSDataMapCursor c) {
        // Keys mix lower-case names (room_id, room_name, room_icon) with upper-case ones
        // (SERVER_ROOM_ID, PROFILE_ID); renaming a table column means changing the matching key
        // here.
        this.roomId = c.getLong("room_id");
        this.serverRoomId = c.getString("SERVER_ROOM_ID");
        this.profileId = c.getString("PROFILE_ID");
        this.roomName = c.getString("room_name");
        this.roomIcon = c.getString("room_icon");
    }


    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getServerRoomId() {
        return serverRoomId;
    }

    public void setServerRoomId(String serverRoomId) {
        this.serverRoomId = serverRoomId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

}
