// Stand-in for the XM camera SDK's com.lib.funsdk.support.FunSupport, over the cameras of
// com.elneria.stubs.XMCameraStandIn. Each request is answered later on the main thread through the
// registered listeners, as the SDK does. A config request uses the device's session from
// requestDeviceLogin, or else logs in with the user and password set by FunSDK.DevSetLocalPwd.
package com.lib.funsdk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elneria.stubs.XMCameraStandIn;
import com.lib.funsdk.support.config.BaseConfig;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.ModifyPassword;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class FunSupport {
    private static final FunSupport instance = new FunSupport();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnFunDeviceListener> deviceListeners = new ArrayList<>();
    private final List<OnFunDeviceOptListener> optListeners = new ArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> wifiListeners = new ArrayList<>();
    private final List<FunDevice> lanDevices = new ArrayList<>();
    private final Map<String, FunDevice> devices = new HashMap<>();
    private Runnable quickConfig;

    public static FunSupport getInstance() {
        return instance;
    }

    /** Nothing to set up: the stand-in needs no native library or files. */
    public void init(Context context) {
    }

    /** Only local (LAN) login exists here. */
    public void setLoginType(FunLoginType loginType) {
    }

    public void registerOnFunDeviceListener(OnFunDeviceListener l) {
        if (!deviceListeners.contains(l)) {
            deviceListeners.add(l);
        }
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        if (!optListeners.contains(l)) {
            optListeners.add(l);
        }
    }

    public void removeOnFunDeviceListener(OnFunDeviceListener l) {
        deviceListeners.remove(l);
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        optListeners.remove(l);
    }

    /** No camera here has sub-devices, so these listeners are never called. */
    public void registerOnAddSubDeviceResultListener(OnAddSubDeviceResultListener l) {
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        if (!wifiListeners.contains(l)) {
            wifiListeners.add(l);
        }
    }

    public boolean requestLanDeviceList() {
        handler.post(() -> {
            lanDevices.clear();
            for (XMCameraStandIn camera : XMCameraStandIn.cameras().values()) {
                lanDevices.add(device(camera.sn));
            }
            each(deviceListeners, OnFunDeviceListener::onLanDeviceListChanged);
        });
        return true;
    }

    public List<FunDevice> getLanDeviceList() {
        return new ArrayList<>(lanDevices);
    }

    /** The first camera of the run takes the Wi-Fi settings. */
    public boolean startWiFiQuickConfig(String ssid, String data, String info, String gatewayIp, int encType,
                                        int isBroad, String mac, int nTimeout) {
        stopWiFiQuickConfig();
        XMCameraStandIn camera = XMCameraStandIn.cameras().values().stream().findFirst().orElse(null);
        if (camera != null) {
            quickConfig = () -> each(wifiListeners, l -> l.onDeviceWiFiConfigSetted(device(camera.sn)));
            handler.post(quickConfig);
        }
        return true;
    }

    public void stopWiFiQuickConfig() {
        if (quickConfig != null) {
            handler.removeCallbacks(quickConfig);
        }
    }

    /** ModifyPassword also needs the current password; CameraParam stores mirror and flip. */
    public boolean requestDeviceSetConfig(FunDevice dev, BaseConfig config) {
        XMCameraStandIn camera = XMCameraStandIn.cameras().get(dev.devSn);
        int code = session(dev.devSn);
        if (code == 0 && config instanceof ModifyPassword) {
            ModifyPassword pwd = (ModifyPassword) config;
            code = XMCameraStandIn.login(dev.devSn, "admin", pwd.PassWord);
            if (code == 0) {
                camera.password = pwd.NewPassWord;
            }
        } else if (code == 0 && config instanceof CameraParam) {
            camera.mirror = ((CameraParam) config).getPictureMirror();
            camera.flip = ((CameraParam) config).getPictureFlip();
        }
        int result = code;
        String name = config.getConfigName();
        handler.post(() -> each(optListeners, l -> {
            if (result == 0) {
                l.onDeviceSetConfigSuccess(dev, name);
            } else {
                l.onDeviceSetConfigFailed(dev, name, result);
            }
        }));
        return true;
    }

    /** Logs in with the device's loginName/loginPsw; a device logged in is found by findDeviceBySn. */
    public boolean requestDeviceLogin(FunDevice dev) {
        int code = XMCameraStandIn.login(dev.devSn, dev.loginName, dev.loginPsw);
        if (code == 0) {
            devices.put(dev.devSn, dev);
        }
        handler.post(() -> each(optListeners, l -> {
            if (code == 0) {
                l.onDeviceLoginSuccess(dev);
            } else {
                l.onDeviceLoginFailed(dev, code);
            }
        }));
        return true;
    }

    public FunDevice findDeviceBySn(String devSn) {
        return devices.get(devSn);
    }

    /** Reads "Camera.Param" (the only config asked for) from the camera into dev.checkConfig(name). */
    public boolean requestDeviceConfig(FunDevice dev, String configName, int channel) {
        handler.post(() -> {
            int code = dev == null ? XMCameraStandIn.NO_DEVICE : session(dev.devSn);
            if (code != 0 || !CameraParam.CONFIG_NAME.equals(configName)) {
                each(optListeners, l -> l.onDeviceGetConfigFailed(dev, code != 0 ? code : XMCameraStandIn.NO_DEVICE));
                return;
            }
            XMCameraStandIn camera = XMCameraStandIn.cameras().get(dev.devSn);
            CameraParam param = new CameraParam();
            param.setPictureMirror(camera.mirror);
            param.setPictureFlip(camera.flip);
            dev.setConfig(param);
            each(optListeners, l -> l.onDeviceGetConfigSuccess(dev, configName, channel));
        });
        return true;
    }

    /** Pan/tilt: accepted for a known camera. */
    public boolean requestDevicePTZControl(FunDevice dev, int command, boolean stop, int channel) {
        return XMCameraStandIn.cameras().containsKey(dev.devSn);
    }

    public boolean getSaveNativePassword() {
        return true;
    }

    private int session(String devSn) {
        return devices.containsKey(devSn) ? 0 : XMCameraStandIn.loginLocal(devSn);
    }

    private static FunDevice device(String sn) {
        FunDevice dev = new FunDevice();
        dev.devSn = sn;
        dev.devName = sn;
        dev.devType = FunDevType.EE_DEV_NORMAL_MONITOR;
        return dev;
    }

    private static <T> void each(List<T> listeners, Consumer<T> call) {
        new ArrayList<>(listeners).forEach(call);
    }
}
