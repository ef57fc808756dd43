/*
 * Holds process-wide static configuration that init fills from a Context. It stores the context, a
 * Handler, and directory paths derived from the app's internal files directory, plus a log path on
 * external storage. Other classes read these fields, so init must run before they are used.
 */
package com.elneria.sxiotsdk.common;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;

import com.elneria.sxiotsdk.utils.PreferencesHelper;
import com.elneria.sxiotsdk.utils.XLog;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;

/**
 * SDK 配置信息
 */
public class SDKConfig {
    /**
     * 存储全局handler
     */
    public static android.os.Handler GLOBAL_HANDLER = null;
    /**
     * 全局的context
     */
    public static Context GLOBAL_CONTEXT = null;

    /**
     * 使用内部路径
     */
    public static String FILES_PATH;

    /**
     * 图片资源 缓存路径
     */
    @SuppressWarnings("JavadocReference")
    public static String IMAGE_RESOURCE_CACHE_PATH;

    /**
     * 日志存放路径
     */
    public static String LOG_PATH;

    /**
     * 崩溃日志存放路径
     */
    public static String CRASH_PATH;

    /**
     * JS 桥接js 存放缓存地址
     */
    public static String JS_BRIDGE_JS_PATH;

    public Cursor values;

    public static void init(Context context) {
        // PreferencesHelper is initialised before any other field is set.
        PreferencesHelper.init(context);
        SDKConfig.GLOBAL_CONTEXT = context;
        // FILES_PATH is set first because the JS, image and crash paths are built from it. For
        // example, the JS path becomes FILES_PATH + "/js/".
        SDKConfig.FILES_PATH = context.getFilesDir().getPath();
        JS_BRIDGE_JS_PATH = FILES_PATH + "/js/";
        IMAGE_RESOURCE_CACHE_PATH = FILES_PATH + "/resource_img/";
        //存储全局的handler
        GLOBAL_HANDLER = new android.os.Handler();
        //日志缓存地址在sd 卡
        LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/sxzniot/app_log/";
        CRASH_PATH = FILES_PATH + "/app_crash/";
        XLog.getInstance().init(LOG_PATH);
        // The JS path is copied into SXSGlobalBridge so the shared module sees the same directory.
        SXSGlobalBridge.JS_BRIDGE_JS_PATH = JS_BRIDGE_JS_PATH;
    }
}
