/*
 * Manages rows in the room table, each tied to a profile through PROFILE_ID and identified by the
 * numeric room_id that updates, lookups and deletes use. A single insert goes through the
 * inherited dbHelper and copies the returned id back into the bean. Batch inserts, updates,
 * deletes and queries use the static SXSDBHelper. The read methods have no catch block, so query
 * or cursor errors reach the caller after the cursor is closed.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSRoomInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSRoomTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSRoomTableHelper extends SXSBaseTableHelper<SXSRoomTableInfo> {
    @Override
    public SXSRoomTableInfo getTableInfo() {
        return new SXSRoomTableInfo();
    }

    public void clearData() {
        SXSDBHelper.delete("room", null, null);
    }

    public void addRoom(SXSRoomInfo roomInfo) {
        if(roomInfo == null) {
            return;
        }
        SXSContentValues cv = new SXSContentValues();
        // A room id of 0 or less is left out of the values, so the insert does not set room_id
        // itself.
        if(roomInfo.getRoomId() > 0) {
            cv.put("room_id", roomInfo.getRoomId());
        }
        cv.put("SERVER_ROOM_ID", roomInfo.getServerRoomId());
        cv.put("PROFILE_ID", roomInfo.getProfileId());
        cv.put("room_name", roomInfo.getRoomName());
        cv.put("room_icon", roomInfo.getRoomIcon());
        // The long returned by the insert is written back into the bean as its room id, so the
        // caller holds the id after this call.
        long roomId = dbHelper.insert("room", cv);
        roomInfo.setRoomId(roomId);
    }

    public void addRoom(ArrayList<SXSRoomInfo> roomInfos) {
        if(roomInfos == null) {
            return;
        }
        ArrayList<SXSContentValues> cvs = new ArrayList<>();
        // Each room becomes one values object, built as in the single insert, except that no ids
        // are written back into the beans.
        for (SXSRoomInfo roomInfo : roomInfos) {
            SXSContentValues cv = new SXSContentValues();
            if(roomInfo.getRoomId() > 0) {
                cv.put("room_id", roomInfo.getRoomId());
            }
            cv.put("SERVER_ROOM_ID", roomInfo.getServerRoomId());
            cv.put("PROFILE_ID", roomInfo.getProfileId());
            cv.put("room_name", roomInfo.getRoomName());
            cv.put("room_icon", roomInfo.getRoomIcon());
            cvs.add(cv);
        }
        SXSDBHelper.insert("room", cvs);
    }

    public List<SXSRoomInfo> getRoomList(String profileId) {
        List<SXSRoomInfo> roomInfos = new ArrayList<>();
        // A null or empty profile id returns the empty list without running a query.
        if(profileId == null || profileId.length() <= 0) {
            return roomInfos;
        }
        SXSDataMapCursor cursor = null;
        try {
            // There is no catch here, so an error from the query or cursor is thrown to the caller
            // after the finally block closes the cursor.
            cursor = SXSDBHelper.query("room",
                    "PROFILE_ID = '" + escapeSql(profileId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    SXSRoomInfo roomInfo = new SXSRoomInfo(cursor);
                    roomInfos.add(roomInfo);
                } while(cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return roomInfos;
    }

    public void updateRoomName(SXSRoomInfo roomInfo) {
        if(roomInfo == null) {
            return;
        }
        SXSContentValues cv = new SXSContentValues();
        cv.put("room_name", roomInfo.getRoomName());
        // The name is written even when it is null, and the row is matched by room_id as text, for
        // example id 12 becomes "12".
        SXSDBHelper.update("room", cv, new String[]{"room_id"}, new String[]{String.valueOf(roomInfo.getRoomId())});
    }

    public void updateRoomInfo(SXSRoomInfo roomInfo) {
        if(roomInfo == null) {
            return;
        }
        SXSContentValues cv = new SXSContentValues();
        // Only non-null fields are copied, so a non-null profile id moves the room to that
        // profile, while null fields keep their stored values.
        if(roomInfo.getRoomName() != null) {
            cv.put("room_name", roomInfo.getRoomName());
        }
        if(roomInfo.getProfileId() != null) {
            cv.put("PROFILE_ID", roomInfo.getProfileId());
        }
        if(roomInfo.getServerRoomId() != null) {
            cv.put("SERVER_ROOM_ID", roomInfo.getServerRoomId());
        }
        if(roomInfo.getRoomIcon() != null) {
            cv.put("room_icon", roomInfo.getRoomIcon());
        }
        SXSDBHelper.update("room", cv, new String[]{"room_id"}, new String[]{String.valueOf(roomInfo.getRoomId())});
    }

    public String qryRoomNameById(long roomId) {
        String roomName = null;
        SXSDataMapCursor cursor = null;
        try {
            // The numeric id is appended without quotes, for example room_id = 12; null is
            // returned when no row matches.
            cursor = SXSDBHelper.query("room",
                    "room_id = " + roomId);
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                roomName = cursor.getString("room_name");
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return roomName;
    }

    public void delRoom(long roomId) {
        SXSDBHelper.delete("room", new String[]{"room_id"}, new String[]{String.valueOf(roomId)});
    }

    public void removeRoom() {
        // Has the same effect as clearData: with no filter columns, rooms of every profile are
        // deleted.
        SXSDBHelper.delete("room", null, null);
    }

    public void removeRoom(String profileId) {
        // Only the rooms whose PROFILE_ID equals the given id are deleted.
        SXSDBHelper.delete("room",
                new String[]{"PROFILE_ID"},
                new String[]{profileId});
    }

    /**
     * Scans every row and keeps the largest room id, or 0 for an empty table; for rows with ids 3,
     * 7 and 5 the result is 7.
     */
    public long getMaxRoomId() {
        long roomId = 0;
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("room", null);
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    SXSRoomInfo roomInfo = new SXSRoomInfo(cursor);
                    if(roomInfo.getRoomId() > roomId) {
                        roomId = roomInfo.getRoomId();
                    }
                } while(cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return roomId;
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSql(String value) {
        // For example, Kid's Room becomes Kid''s Room; null is returned unchanged and turns into
        // the text null once concatenated.
        return value == null ? null : value.replace("'", "''");
    }
}
