/*
 * Implements the shared layer's database interface on the LocalDBHelper singleton. BridgeConvert
 * converts values and cursors between the shared and Android types.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import android.content.ContentValues;

import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.database.LocalDBHelper;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.interfaces.SXSDbHelperInterface;

public class DbHelper implements SXSDbHelperInterface {

    /**
     * Resolved once, when this helper is built, so SDKConfig.GLOBAL_CONTEXT must already be set.
     * SXIoTSDK.init builds this helper after SDKConfig.init.
     */
    private LocalDBHelper localDBHelper = LocalDBHelper.getInstance(SDKConfig.GLOBAL_CONTEXT);

    @Override
    public long insert(String table, SXSContentValues contentValues) {
        return localDBHelper.insert(table, BridgeConvert.convert(contentValues,ContentValues.class));
    }

    @Override
    public void execSQL(String sql) {
        localDBHelper.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        localDBHelper.execSQL(sql, bindArgs);
    }

    @Override
    public SXSDataMapCursor rawQuery(String sql) {
        // Converts the Android cursor into the shared SXSDataMapCursor type before it leaves this
        // class.
        return BridgeConvert.convert(localDBHelper.rawQuery(sql),SXSDataMapCursor.class);

    }
}
