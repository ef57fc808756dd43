/*
 * Describes the room table: its name plus five same-named column and type constants, returned
 * through three overrides of SXSBaseTableInfo. Here the interfaces are declared before the
 * getters, which changes nothing.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSRoomTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "room";

    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 房间ID
        String ROOM_ID = "room_id";
        // 房间名称
        String ROOM_NAME = "room_name";
        // 房间图标
        String ROOM_ICON = "room_icon";
        String PROFILE_ID = "PROFILE_ID";
        String SERVER_ROOM_ID = "SERVER_ROOM_ID";
    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * Local ids come from SQLite's autoincrement and are separate from SERVER_ROOM_ID, so one
         * room carries both a local integer id and a text server id.
         */
        String ROOM_ID = "Integer primary key autoincrement";
        String ROOM_NAME = "text";
        String ROOM_ICON = "text";
        String PROFILE_ID = "text";
        String SERVER_ROOM_ID = "text";
    }

    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }

    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
