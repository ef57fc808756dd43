/*
 * Describes the switch_scene table: its name plus twelve same-named column and type constants,
 * returned through three overrides of SXSBaseTableInfo. Its rows hold copies of device, room and
 * gateway identifiers in plain columns, with no declared foreign keys.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSSwitchSceneTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "switch_scene";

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


    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 开关场景ID
        String SWITCH_SECEN_ID = "switch_scene_id";
        // 开关设备Id
        String SWITCH_DEVICE_ID = "switch_device_id";
        // 网关ID*
        String ZK_ID = "zk_id";
        // 功能ID*
        String FUNC_ID = "func_id";
        // 功能说明：状态
        String FUNC_DES = "func_des";
        // 服务器ID
        String SERVER_ID = "server_id";
        // 设备ID*
        String DEVICE_ID = "device_id";
        // 房间ID*
        String ROOM_ID = "room_id";
        // 设备类型
        String DEVICE_TYPE = "device_type";
        // 设备D_ID
        String D_ID = "d_id";
        // 设备R_ID
        String R_ID = "r_id";
        // 排序顺序ID
        String ORDER_INDEX = "order_index";

    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * A local autoincrement id; the constant SWITCH_SECEN_ID maps to the column
         * switch_scene_id.
         */
        String SWITCH_SECEN_ID = "Integer primary key autoincrement";
        String SWITCH_DEVICE_ID = "text";
        String ZK_ID = "text";
        String FUNC_ID = "Integer";
        String FUNC_DES = "text";
        String SERVER_ID = "text";
        /**
         * DEVICE_ID and ROOM_ID are integers like device.device_id and room.room_id, while D_ID
         * and R_ID below are text.
         */
        String DEVICE_ID = "Integer";
        String ROOM_ID = "Integer";
        String DEVICE_TYPE = "text";
        String D_ID = "text";
        String R_ID = "text";
        /**
         * order_index is text, so ordering by it compares strings: "10" sorts before "9".
         */
        String ORDER_INDEX = "text";
    }
}
