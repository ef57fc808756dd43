/*
 * Lazily creates one Handler on the main looper, so anything posted to it runs on the main thread;
 * getInstance is synchronized, so concurrent first calls create only one.
 */
package com.elneria.sxiotsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 单例。
 */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
