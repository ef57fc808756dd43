/*
 * Describes the scene table: its name plus seven same-named column and type constants, returned
 * through three overrides of SXSBaseTableInfo.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSSceneTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "scene";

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
        // 场景ID
        String SCENE_ID = "scene_id";
        // 场景名称
        String SCENE_NAME = "scene_name";
        // 场景图标
        String SCENE_ICON = "scene_icon";
        // 服务器ID*
        String SERVER_ID = "server_id";
        // 场景时间*
        String SCENE_EXE_TIME = "scene_exe_time";
        // 网关ID
        String ZK_ID = "zk_id";
        // 场景顺序索引
        String SCENE_INDEX = "scene_index";

    }

    public interface ColumnsType extends SXSBaseColumnsType {
        String SCENE_ID = "Integer primary key autoincrement";
        String SCENE_NAME = "text";
        String SCENE_ICON = "text";
        /**
         * server_id is declared Integer here, while switch_scene declares its own server_id as
         * text.
         */
        String SERVER_ID = "Integer";
        /**
         * Scene time is stored as text, so sorting by it compares strings.
         */
        String SCENE_EXE_TIME = "text";
        String ZK_ID = "text";
        /**
         * scene_index is an integer, so ordering by it is numeric: 2 sorts before 10.
         */
        String SCENE_INDEX = "Integer";
    }
}
