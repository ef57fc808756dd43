/*
 * Keeps a key/value store in the sys_config table: values are strings, with boolean and int
 * wrappers on top. Writes go through the dbHelper held by the SXSGlobalBridge instance, using SQL
 * that SXSSysConfigTableInfo builds from a column-to-value map. Reads run a raw SELECT on
 * sys_conf_key.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSSysConfigTableInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统配置表Helper
 * @p 对应的数据库表名sys_config
 */
public class SXSSysConfTableHelper extends SXSBaseTableHelper<SXSSysConfigTableInfo> {
    @Override
    public SXSSysConfigTableInfo getTableInfo() {
        return new SXSSysConfigTableInfo();
    }

    public void setSysConf(String key, String val) {
        Map<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("sys_conf_key", key);
        valuesMap.put("sys_conf_val", val);
        SXSSysConfigTableInfo sysConf = new SXSSysConfigTableInfo();
        String sql = sysConf.getReplaceSql(valuesMap);
        SXSGlobalBridge.getInstance().dbHelper.execSQL(sql);
    }


    public void deleteAllData() {
        String sql = "DELETE FROM sys_config WHERE 1=1";
        SXSGlobalBridge.getInstance().dbHelper.execSQL(sql);
    }

    public String getSysConf(String key) {
        // 转义单引号
        String sql = "SELECT * from sys_config WHERE sys_conf_key = '" + (key == null ? null : key.replace("'", "''")) + "'";
        SXSDataMapCursor c = SXSGlobalBridge.getInstance().dbHelper.rawQuery(sql);
        String val = null;
        // Every matching row is read and the last one's value wins. When no row matches, val stays
        // null.
        while (c.moveToNext()) {
            val = c.getString("sys_conf_val");
        }
        c.close();
        return val;
    }

    public void setSysConfBoolean(String key, boolean value) {
        // Booleans are stored as TRUE or FALSE. getSysConfBoolean returns true only for exactly
        // TRUE, so a missing key reads as false.
        setSysConf(key, value ? "TRUE" : "FALSE");
    }

    public boolean getSysConfBoolean(String key) {
        return "TRUE".equals(getSysConf(key));
    }

    public void setSysConfInt(String key, int value) {
        setSysConf(key, String.valueOf(value));
    }

    public int getSysConfInt(String key) {
        String value = getSysConf(key);
        // A missing key reads as 0. A stored value that is not a decimal int makes Integer.valueOf
        // throw NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }
}
