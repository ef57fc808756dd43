/*
 * wire resets the process-wide SXSGlobalBridge before every test, so each test starts with a new
 * LocalDBHelper, empty UDP records and no status listener. The UDP proxy writes to udpCalls and
 * lastSendArgs, which the tests read to check calls and to answer through the captured callbacks.
 * isServerStart is left true so code that waits for the UDP server carries on.
 */
package com.elneria.sxiotsdkshare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.elneria.sxiotsdk.bridgeimpl.BridgeJsHelper;
import com.elneria.sxiotsdk.bridgeimpl.CacheHelper;
import com.elneria.sxiotsdk.bridgeimpl.NativeHelper;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.database.LocalDBHelper;
import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.interfaces.SXSDbHelperInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSLogInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSUdpHelperInterface;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills SXSGlobalBridge the way SXIoTSDK.initSXSGlobalBridge does, with the Android parts for
 * cache, JS and native; the database goes through LocalDBHelper with the row copy DbHelper
 * makes, the log and the UDP helper are recorders.
 */
class SdkTestBed {
    /**
     * Static, so wire clears it at the start of every test.
     */
    static final List<String> udpCalls = new ArrayList<>();
    /**
     * Holds only the latest call's arguments; any UDP helper call overwrites it, not only sends.
     */
    static Object[] lastSendArgs;

    static void wire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nulling the LocalDBHelper singleton by reflection makes getInstance build a new helper
        // for this test's application context.
        Field instance = LocalDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SDKConfig.init(context);
        final LocalDBHelper db = LocalDBHelper.getInstance(context);
        SXSGlobalBridge bridge = SXSGlobalBridge.getInstance();
        bridge.cacheHelper = new CacheHelper();
        bridge.jsHelper = new BridgeJsHelper();
        bridge.nativeHelper = new NativeHelper();
        bridge.onStatusChangeListener = null;
        udpCalls.clear();
        bridge.udpHelper = (SXSUdpHelperInterface) Proxy.newProxyInstance(SdkTestBed.class.getClassLoader(),
                new Class[]{SXSUdpHelperInterface.class}, (p, m, a) -> {
                    // A call is recorded by name, followed by its first argument when that is a
                    // String, e.g. 'del_dev_paramAndState zkA' or plain 'udpLibInit'.
                    udpCalls.add(m.getName() + (a != null && a[0] instanceof String ? " " + a[0] : ""));
                    lastSendArgs = a;
                    // Methods returning List get an empty list that callers can iterate; every
                    // other method gets null.
                    return m.getReturnType() == List.class ? new ArrayList<>() : null;
                });
        bridge.log = (SXSLogInterface) Proxy.newProxyInstance(SdkTestBed.class.getClassLoader(),
                new Class[]{SXSLogInterface.class}, (p, m, a) ->
                        m.getName().equals("obj2JsonStr") ? new Gson().toJson(a[0])
                                : m.getReturnType() == Map.class ? new HashMap<String, String>() : null);
        bridge.dbHelper = new SXSDbHelperInterface() {
            public SXSDataMapCursor rawQuery(String sql) {
                List<Map<String, Object>> rows = new ArrayList<>();
                // Copies every row into a map: NULL columns are left out, INTEGER columns become
                // Long and all other types are read as String.
                try (Cursor c = db.rawQuery(sql)) {
                    while (c.moveToNext()) {
                        Map<String, Object> row = new HashMap<>();
                        for (int i = 0; i < c.getColumnCount(); i++) {
                            int type = c.getType(i);
                            if (type != Cursor.FIELD_TYPE_NULL) {
                                row.put(c.getColumnName(i), type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i));
                            }
                        }
                        rows.add(row);
                    }
                }
                return new SXSDataMapCursor(rows);
            }

            public long insert(String table, SXSContentValues values) {
                ContentValues cv = new ContentValues();
                for (String key : values.keySet()) {
                    if (values.get(key) != null) {
                        // Values are stored as strings and null values are skipped, so those
                        // columns are not written at all.
                        cv.put(key, String.valueOf(values.get(key)));
                    }
                }
                return db.insert(table, cv);
            }

            public void execSQL(String sql) {
                db.execSQL(sql);
            }

            public void execSQL(String sql, Object[] bindArgs) {
                db.execSQL(sql, bindArgs);
            }
        };
        bridge.isServerStart = true;
    }
}
