/*
 * Application class for the Flutter host. It installs MultiDex while the base context is attached.
 * In onCreate it initializes the SX IoT SDK and seeds the SDK's data only on first launch,
 * recording a preference flag so later launches skip the seeding.
 */
package com.elneria.tfzniot;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.elneria.sxiotsdk.DataClient;
import com.elneria.sxiotsdk.SXIoTSDK;
import com.elneria.sxiotsdk.utils.PreferencesHelper;
import com.tencent.tinker.loader.app.ApplicationLike;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {
    private static final String TAG = MainApplication.class.getSimpleName();

    private ApplicationLike tinkerApplicationLike;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initTinkerSupport();
        commonInit();
    }

    private void commonInit() {
        servicesStart();

        SXIoTSDK.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET");

        //第一次初始化化列表
        String appNoFirstOpen = PreferencesHelper.getData("APP_NO_FIRST_OPEN");
        // Any stored value other than exactly "TRUE", including no value at all, counts as a first
        // launch; the flag is saved only after initSdkData returns.
        if (!"TRUE".equals(appNoFirstOpen)) {
            DataClient.initSdkData();
            PreferencesHelper.saveData("APP_NO_FIRST_OPEN","TRUE");
        }
    }

    private void initTinkerSupport() {
    }

    private void servicesStart() {

    }
}
