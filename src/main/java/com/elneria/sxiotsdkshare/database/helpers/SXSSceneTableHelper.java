/*
 * Stores, reads and changes rows of the scene table for SXSSceneInfo beans. Each add method turns
 * bean fields into an SXSContentValues keyed by column name and inserts it. Reads filter on zk_id
 * and rebuild one bean per cursor row. Updates and deletes match rows on scene_id or zk_id through
 * SXSDBHelper, so a bean's sceneId must hold the id set by the single-bean insert or loaded by
 * obtainSceneList before it is updated or deleted.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSSceneInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSSceneTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;

/**
 * 场景表Helper
 * @p 对应的表名为scene
 */
public class SXSSceneTableHelper extends SXSBaseTableHelper<SXSSceneTableInfo> {

    /**
     * A null bean is ignored. A sceneId of 0 or less leaves scene_id out of the values, while a
     * positive id is inserted as given. In both cases sceneId afterwards holds whatever
     * dbHelper.insert returned.
     */
    public void addScene(SXSSceneInfo sceneInfo) {
        if (sceneInfo == null) {
            return;
        }
        SXSContentValues contentValues = new SXSContentValues();
        if(sceneInfo.sceneId > 0) {
            contentValues.put("scene_id", Long.valueOf(sceneInfo.sceneId));
        }
        contentValues.put("scene_name", sceneInfo.sceneName);
        contentValues.put("scene_icon", sceneInfo.sceneIcon);
        contentValues.put("scene_index", Integer.valueOf(sceneInfo.sceneIndex));
        contentValues.put("scene_exe_time", sceneInfo.sceneExeTime);
        contentValues.put("server_id", Long.valueOf(sceneInfo.serverId));
        contentValues.put("zk_id", sceneInfo.zkId);
        sceneInfo.sceneId = dbHelper.insert("scene", contentValues);
    }

    /**
     * Uses the same column mapping as the single-bean add, but all rows go to SXSDBHelper.insert
     * in one call and no id is written back. Beans with sceneId 0 therefore still hold 0
     * afterwards. A null list is ignored, but a null element throws NullPointerException when
     * sceneInfo.sceneId is read.
     */
    public void addScene(ArrayList<SXSSceneInfo> sceneList) {
        if (sceneList == null) {
            return;
        }
        ArrayList<SXSContentValues> contentValuesList = new ArrayList<SXSContentValues>();
        SXSContentValues contentValues = null;
        for(SXSSceneInfo sceneInfo : sceneList) {
            contentValues = new SXSContentValues();
            if(sceneInfo.sceneId > 0) {
                contentValues.put("scene_id", Long.valueOf(sceneInfo.sceneId));
            }
            contentValues.put("scene_name", sceneInfo.sceneName);
            contentValues.put("scene_icon", sceneInfo.sceneIcon);
            contentValues.put("scene_index", Integer.valueOf(sceneInfo.sceneIndex));
            contentValues.put("scene_exe_time", sceneInfo.sceneExeTime);
            contentValues.put("server_id", Long.valueOf(sceneInfo.serverId));
            contentValues.put("zk_id", sceneInfo.zkId);
            contentValuesList.add(contentValues);
        }
        SXSDBHelper.insert("scene", contentValuesList);
    }

    /**
     * Returns an empty list, never null, for a null or empty zkId or when no row matches. Each
     * matching row becomes one bean.
     */
    public ArrayList<SXSSceneInfo> obtainSceneList(String zkId) {
        ArrayList<SXSSceneInfo> sceneList = new ArrayList<SXSSceneInfo>();
        if (zkId == null || zkId.length() <= 0) {
            return sceneList;
        }

        SXSDataMapCursor sceneCursor = null;
        try {
            // The filter is built as SQL text, so a single quote in zkId is doubled to stay inside
            // the literal. For example a'b gives zk_id = 'a''b'.
            String selection = "zk_id" + " = '";
            // 转义单引号
            selection += zkId.replace("'", "''");
            selection += "'";
            sceneCursor = SXSDBHelper.query("scene", selection);
            if(sceneCursor != null && sceneCursor.getCount() > 0) {
                // The getCount check keeps the do-while off an empty cursor. moveToFirst makes
                // sure the first row is read before moveToNext is tried.
                sceneCursor.moveToFirst();
                do {
                    sceneList.add(new SXSSceneInfo(sceneCursor.getString("scene_name"),
                            sceneCursor.getString("scene_icon"),
                            sceneCursor.getLong("server_id"),
                            sceneCursor.getString("zk_id"),
                            sceneCursor.getInt("scene_index"),
                            sceneCursor.getLong("scene_id")));
                }while (sceneCursor.moveToNext());

            }
        } finally {
            // Closing in finally releases the cursor even if a getter throws.
            if(sceneCursor != null) {
                sceneCursor.close();
            }
        }
        return sceneList;
    }

    /**
     *  更新场景的序号
     * @param sceneInfo
     */
    public void updateScenePosition(SXSSceneInfo sceneInfo) {
        if(sceneInfo == null) {
            return;
        }
        SXSContentValues contentValues = new SXSContentValues();
        contentValues.put("scene_index", Integer.valueOf(sceneInfo.sceneIndex));
        // whereParams and valuesParams are matched by position: column scene_id must equal the
        // bean's id as text, so id 7 is passed as "7". Only scene_index is changed.
        String[] whereParams = {"scene_id"};
        String[] valuesParams = {String.valueOf(sceneInfo.sceneId)};
        SXSDBHelper.update("scene", contentValues, whereParams, valuesParams);
    }

    /**
     * 更新场景名
     * @param sceneInfo
     */
    public void updateSceneName(SXSSceneInfo sceneInfo) {
        if(sceneInfo == null) {
            return;
        }

        SXSContentValues contentValues = new SXSContentValues();
        contentValues.put("scene_name", sceneInfo.sceneName);
        // Only scene_name is written, on the row whose scene_id equals the bean's sceneId.
        String[] whereParams = {"scene_id"};
        String[] valuesParams = {String.valueOf(sceneInfo.sceneId)};
        SXSDBHelper.update("scene", contentValues, whereParams, valuesParams);
    }

    /**
     * 同步服务器ID到本地
     * @param sceneId
     * @param scene_server_id
     */
    public void updateSceneServerId(long sceneId, long scene_server_id){
        // Takes raw ids instead of a bean and sets server_id to scene_server_id on the row whose
        // scene_id equals sceneId.
        SXSContentValues contentValues = new SXSContentValues();
        contentValues.put("server_id", Long.valueOf(scene_server_id));
        String[] whereParams = {"scene_id"};
        String[] valuesParams = {String.valueOf(sceneId)};
        SXSDBHelper.update("scene", contentValues, whereParams, valuesParams);
    }

    /**
     * 根据场景id删除本地场景
     * @param sceneInfo
     */
    public void delScene(SXSSceneInfo sceneInfo) {
        // sceneInfo must not be null, since its sceneId is read without a check.
        String[] whereParams = {"scene_id"};
        String[] valuesParams = {String.valueOf(sceneInfo.sceneId)};
        SXSDBHelper.delete("scene", whereParams, valuesParams);
    }

    /**
     * 清空场景
     */
    public void removeScene() {
        SXSDBHelper.delete("scene", null, null);
    }

    /**
     * 清空某个设备下的场景
     * @param zkId
     */
    public void removeScene(String zkId) {
        // Deletes every scene whose zk_id equals zkId. The value is handed to SXSDBHelper as is,
        // so it is not quoted by hand as in obtainSceneList.
        String[] whereParams = {"zk_id"};
        String[] valuesParams = {zkId};
        SXSDBHelper.delete("scene", whereParams, valuesParams);
    }

    /**
     * Creates a fresh table description on each call rather than sharing one instance.
     */
    @Override
    public SXSSceneTableInfo getTableInfo() {
        return new SXSSceneTableInfo();
    }

}
