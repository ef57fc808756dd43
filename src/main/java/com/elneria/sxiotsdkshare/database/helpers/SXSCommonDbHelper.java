/*
 * Clears stored data by deleting all rows through SXSSysConfTableHelper.
 */
package com.elneria.sxiotsdkshare.database.helpers;

public class SXSCommonDbHelper {

    /**
     * 清空数据库
     */
    public static void cleanDataBaseData() {
        new SXSSysConfTableHelper().deleteAllData();
    }
}
