/*
 * Serializable room record tying a room id and name to a profile id, with an optional server room
 * id and icon. The cursor constructor fills every field from a stored row, while the other
 * constructors set only the profile id and name, plus the room id in the three-argument form.
 */
package com.elneria.sxiotsdk.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

import java.io.Serializable;

public class SXRoomInfo implements Serializable {

    public SXRoomInfo(){

    }

    /**
     * Delegates to the two-argument constructor first, then sets roomId; the two-argument and
     * no-argument forms leave roomId at 0.
     */
    public SXRoomInfo(String profileId, long roomId, String roomName){
        this(profileId,roomName);
        this.roomId = roomId;
    }

    public SXRoomInfo(SXSDataMapCursor cursor){
        // Keys mix lower and upper case exactly as written, and each must match its stored column
        // name.
        this.roomId = cursor.getLong("room_id");
        this.serverRoomId = cursor.getString("SERVER_ROOM_ID");
        this.profileId = cursor.getString("PROFILE_ID");
        this.roomName = cursor.getString("room_name");
        this.roomIcon = cursor.getString("room_icon");
    }

    public SXRoomInfo(String profileId, String name){
        this.profileId = profileId;
        this.roomName = name;
    }

    private long roomId;

    private String serverRoomId;

    private String profileId;

    private String roomName;

    private String roomIcon;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public String getServerRoomId() {
        return serverRoomId;
    }

    public void setServerRoomId(String serverRoomId) {
        this.serverRoomId = serverRoomId;
    }
}
