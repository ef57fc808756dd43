/*
 * Saves SXSSwitchScene beans in the switch_scene table and reads them back. Both save methods
 * always write eleven columns and add switch_scene_id only when the bean's id is positive. The
 * single save writes the returned row id back into the bean, while the list save does not. Queries
 * select by switch_scene_id or by zk_id, walk the cursor with moveToFirst and a do-while, and
 * close it in finally. Deletes either clear the table or match on zk_id.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSSwitchScene;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSSwitchSceneTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;

/**
 * 开关场景表Helper
 * @p 对应的数据库表名为switch_scene
 */
public class SXSSwitchSceneTableHelper extends SXSBaseTableHelper<SXSSwitchSceneTableInfo> {


    /**
     * 保存开关场景
     * @param switchScene
     */
    public void saveSwitchScene(SXSSwitchScene switchScene) {
        if(switchScene == null) {
            return;
        }

        SXSContentValues contentValues = new SXSContentValues();
        // A switchSceneId of 0 or less is left out of the values, so the row keeps whatever id the
        // insert produces. That id, returned by dbHelper.insert, then replaces switchSceneId on
        // the bean.
        if (switchScene.switchSceneId > 0) {
            contentValues.put("switch_scene_id", Long.valueOf(switchScene.switchSceneId));
        }
        contentValues.put("func_id", Long.valueOf(switchScene.funcId));
        contentValues.put("room_id", Long.valueOf(switchScene.roomId));
        contentValues.put("device_id", Long.valueOf(switchScene.deviceId));
        contentValues.put("device_type", switchScene.deviceType);
        contentValues.put("switch_device_id", switchScene.switchDeviceId);
        contentValues.put("order_index", switchScene.orderIndex);
        contentValues.put("zk_id", switchScene.zkId);
        contentValues.put("func_des", switchScene.funcDes);
        contentValues.put("server_id", switchScene.serverId);
        contentValues.put("d_id", switchScene.dId);
        contentValues.put("r_id", switchScene.rId);
        switchScene.switchSceneId = dbHelper.insert("switch_scene", contentValues);
    }

    /**
     * 保存开关场景列表
     * @param switchSceneList
     */
    public void saveSwitchScene(ArrayList<SXSSwitchScene> switchSceneList) {
        // A null list is ignored. Each element is mapped with the same columns as the single save.
        if(switchSceneList == null) {
            return;
        }

        SXSContentValues contentValues = null;
        ArrayList<SXSContentValues> contentValuesList = new ArrayList<SXSContentValues>();
        // A null element throws at switchScene.switchSceneId. All values are collected first and
        // passed to SXSDBHelper.insert in one call, after which every bean's switchSceneId is
        // unchanged.
        for(SXSSwitchScene switchScene : switchSceneList) {
            contentValues = new SXSContentValues();
            if (switchScene.switchSceneId > 0) {
                contentValues.put("switch_scene_id", Long.valueOf(switchScene.switchSceneId));
            }
            contentValues.put("func_id", Long.valueOf(switchScene.funcId));
            contentValues.put("room_id", Long.valueOf(switchScene.roomId));
            contentValues.put("device_id", Long.valueOf(switchScene.deviceId));
            contentValues.put("device_type", switchScene.deviceType);
            contentValues.put("switch_device_id", switchScene.switchDeviceId);
            contentValues.put("order_index", switchScene.orderIndex);
            contentValues.put("zk_id", switchScene.zkId);
            contentValues.put("func_des", switchScene.funcDes);
            contentValues.put("server_id", switchScene.serverId);
            contentValues.put("d_id", switchScene.dId);
            contentValues.put("r_id", switchScene.rId);
            contentValuesList.add(contentValues);
        }
        SXSDBHelper.insert("switch_scene", contentValuesList);
    }

    /**
     * 查询开关场景
     * @param sceneId
     * @return
     */
    public ArrayList<SXSSwitchScene> qrySwitchScene(long sceneId) {
        // Returns an empty list, never null, when nothing matches.
        ArrayList<SXSSwitchScene> sceneList = new ArrayList<SXSSwitchScene>();

        SXSDataMapCursor cursor = null;
        try {
            // The long is concatenated unquoted, so 12 gives switch_scene_id = 12 and needs no
            // escaping.
            String selction = "switch_scene_id" + " = " + sceneId;
            cursor = SXSDBHelper.query("switch_scene", selction);
            // The getCount check keeps the do-while off an empty cursor. moveToFirst makes sure
            // the first row is read before moveToNext is tried.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The sceneId argument, not a column value, becomes each bean's id. The
                    // constructor order is id, zk_id, switch_device_id, order_index, device_type,
                    // device_id, func_id, room_id, func_des, d_id, r_id and then server_id, which
                    // differs from the order used when saving.
                    sceneList.add(new SXSSwitchScene(sceneId,
                            cursor.getString("zk_id"),
                            cursor.getString("switch_device_id"),
                            cursor.getString("order_index"),
                            cursor.getString("device_type"),
                            cursor.getLong("device_id"),
                            cursor.getLong("func_id"),
                            cursor.getLong("room_id"),
                            cursor.getString("func_des"),
                            cursor.getString("d_id"),
                            cursor.getString("r_id"),
                            cursor.getString("server_id")));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if a getter throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return sceneList;
    }

    /**
     * 查询设备下的开关场景
     * @param zkid
     * @return
     */
    public ArrayList<SXSSwitchScene> qrySwitchScene(String zkid) {
        ArrayList<SXSSwitchScene> sceneList = new ArrayList<SXSSwitchScene>();

        SXSDataMapCursor cursor = null;
        try {
            // 转义单引号
            String selction = "zk_id" + " = '" + (zkid == null ? null : zkid.replace("'", "''")) + "'";
            cursor = SXSDBHelper.query("switch_scene", selction);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // This query mirrors the by-id query: switch_scene_id comes from each row,
                    // while the zkid argument is used as every bean's zk_id.
                    sceneList.add(new SXSSwitchScene(cursor.getLong("switch_scene_id"),
                            zkid,
                            cursor.getString("switch_device_id"),
                            cursor.getString("order_index"),
                            cursor.getString("device_type"),
                            cursor.getLong("device_id"),
                            cursor.getLong("func_id"),
                            cursor.getLong("room_id"),
                            cursor.getString("func_des"),
                            cursor.getString("d_id"),
                            cursor.getString("r_id"),
                            cursor.getString("server_id")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sceneList;
    }

    /**
     * 清空开关场景
     */
    public void removeSwitchScene() {
        SXSDBHelper.delete("switch_scene", null, null);
    }

    /**
     * 删除设备下的开关场景
     * @param zk_id
     */
    public void removeSwitchScene(String zk_id) {
        // The two arrays are matched by position, so rows whose zk_id equals the argument are
        // deleted.
        String[] whereParams = {"zk_id"};
        String[] valuesParams = {zk_id};
        SXSDBHelper.delete("switch_scene", whereParams, valuesParams);
    }

    /**
     * Creates a fresh table description on each call rather than sharing one instance.
     */
    @Override
    public SXSSwitchSceneTableInfo getTableInfo() {
        return new SXSSwitchSceneTableInfo();
    }

}
