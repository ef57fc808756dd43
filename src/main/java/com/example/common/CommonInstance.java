/*
 * Eagerly created singleton holding one mutable Activity reference. It is null until
 * setCurrentActivity is first called, and each call replaces the Activity for every caller of
 * getInstance.
 */
package com.example.common;

import android.app.Activity;

/**
 * 进程内共享的当前 Activity，插件的各个实例通过它取到 Activity。
 */
public class CommonInstance {
    private static final CommonInstance instance = new CommonInstance();
    private Activity currentActivity;

    public static CommonInstance getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
