/*
 * Wraps the FunSDK camera library in one shared object for four local-network tasks: LAN device
 * search, Wi-Fi quick configuration, device password change, and password verification by opening
 * a test stream. Each public entry point initializes FunSupport with the application context,
 * selects local login, stores the caller's listener in a field and registers this object as the
 * SDK callback. Results come back through the overridden callbacks, which forward to whichever
 * listener was stored last. changePwd and confirmPwd both write cacheSn and cachePwd, which
 * onDeviceSetConfigSuccess and onPrepared read later, so a second call before the first one's
 * callback replaces the values it will use.
 */
package com.zensalin.sxiot.sx_xm_camera.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.gson.Gson;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunDevicePassword;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.FunWifiPassword;
import com.lib.funsdk.support.OnAddSubDeviceResultListener;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.config.ModifyPassword;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.funsdk.support.utils.DeviceWifiManager;
import com.lib.funsdk.support.utils.MyUtils;
import com.lib.funsdk.support.utils.StringUtils;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.util.List;

/**
 * Implements the SDK and MediaPlayer listener interfaces so it can pass itself as the callback;
 * only the search, quick-config, set-config, sub-device and playback callbacks have bodies.
 */
public class XMCameraUtil implements OnFunDeviceListener,
        OnAddSubDeviceResultListener, OnFunDeviceWiFiConfigListener,
        OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    /**
     * Created on the first getInstance call and kept for the life of the process, so the listener
     * fields below outlive the screens that set them.
     */
    private static XMCameraUtil instance;

    /**
     * Each listener stays null until its entry method runs, and the next call to that method
     * replaces it; callbacks check for null and drop the event if none is set.
     */
    private OnLocalSearchListener onLocalSearchListener;

    private OnQuickConfigListener onQuickConfigListener;

    private OnChangePwdListener onChangePwdListener;

    private OnConfirmPwdListener onConfirmPwdListener;

    /**
     * Set to the serial and new password by changePwd, or to the serial and candidate password by
     * confirmPwd.
     */
    private String cacheSn;
    private String cachePwd;

    /**
     * The stream used by the most recent confirmPwd; onPrepared stops it once the connection has
     * proved the password.
     */
    private FunVideoView funVideoView;

    public static XMCameraUtil getInstance() {
        if (null == instance) {
            instance = new XMCameraUtil();
        }
        return instance;
    }

    /**
     * The device list does not come back from this call: requestLanDeviceList only starts the
     * search, and the list arrives later in onLanDeviceListChanged. Its boolean result is only
     * logged.
     */
    public void localSearch(Context context, OnLocalSearchListener listener) {
        FunSupport.getInstance().init(context.getApplicationContext());
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        onLocalSearchListener = listener;
        Log.e("localSearch", "============mingzhu====== start localsearch ");
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnAddSubDeviceResultListener(this);
        boolean localSearch = FunSupport.getInstance().requestLanDeviceList();
        Log.e("localSearch", "============mingzhu====== localsearch " + localSearch);
    }


    /**
     * Each failed precondition returns before startWiFiQuickConfig, without calling the listener.
     * Those are: no DHCP or connection info, an empty SSID, the SSID not in the scan results, or a
     * secured network with no password. A started config reports back through
     * onDeviceWiFiConfigSetted.
     */
    public void startQuickSetting(Context context, String wifiSSID, String wifiPwd, OnQuickConfigListener listener) {
        FunSupport.getInstance().init(context.getApplicationContext());
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        onQuickConfigListener = listener;
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            DhcpInfo dhcpinfo = wifiManager.getDhcpInfo();
            if (dhcpinfo == null || wifiInfo == null) {
                return;
            }

            if (StringUtils.isStringNULL(wifiSSID)) {
                return;
            }
            // The scan result for this SSID supplies the capabilities string that the encryption
            // type is read from.
            ScanResult curWifi = DeviceWifiManager.getInstance(context).getCurScanResult(wifiSSID);
            if (curWifi == null) {
                return;
            }
            int encryPasswordType = MyUtils.getEncrypPasswordType(curWifi.capabilities);
            // A type of 0 allows an empty password; any other type requires one.
            if (encryPasswordType != 0) {
                if (StringUtils.isStringNULL(wifiPwd)) {
                    return;
                }
            }
            // Packs the credentials with no separators, e.g. SSID "home", password "abc", type 1
            // gives "S:homeP:abcT:1".
            StringBuffer strEnter = new StringBuffer();
            strEnter.append("S:").append(wifiSSID).append("P:").append(wifiPwd)
                    .append("T:").append(encryPasswordType);

            String mask = (dhcpinfo.netmask == 0) ? "255.255.255.0"
                    : MyUtils.formatIpAddress(dhcpinfo.netmask);
            String mac = wifiInfo.getMacAddress();
            // Space-separated key:value pairs describing the phone's current network, all passed
            // along with the credentials.
            StringBuffer sb = new StringBuffer();
            sb.append("gateway:").append(MyUtils.formatIpAddress(dhcpinfo.gateway)).append(" ")
                    .append("ip:").append(MyUtils.formatIpAddress(dhcpinfo.ipAddress)).append(" ")
                    .append("submask:").append(mask).append(" ")
                    .append("dns1:").append(MyUtils.formatIpAddress(dhcpinfo.dns1)).append(" ")
                    .append("dns2:").append(MyUtils.formatIpAddress(dhcpinfo.dns2)).append(" ")
                    .append("mac:").append(mac)
                    .append(" ");
            FunSupport.getInstance().startWiFiQuickConfig(wifiSSID, strEnter.toString(), sb.toString(),
                    MyUtils.formatIpAddress(dhcpinfo.gateway),
                    encryPasswordType, 0,
                    mac, -1);

            // Reached only if startWiFiQuickConfig did not throw, so a failed start leaves the
            // stored password unchanged.
            FunWifiPassword.getInstance().saveWifiPassword(wifiSSID, wifiPwd);
        } catch (Exception e1) {
            // Any exception is printed and the listener is not notified.
            e1.printStackTrace();
        }
    }

    /**
     * Stops configuration but leaves the stored listener in place.
     */
    public void stopQuickSetting() {
        FunSupport.getInstance().stopWiFiQuickConfig();
    }

    /**
     * The result arrives in onDeviceSetConfigSuccess or onDeviceSetConfigFailed, filtered by the
     * "ModifyPassword" config name.
     */
    public void changePwd(Context context, String sn, String currPwd, String newPwd, OnChangePwdListener listener) {
        FunSupport.getInstance().init(context.getApplicationContext());
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        onChangePwdListener = listener;
        cacheSn = sn;
        cachePwd = newPwd;
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        // The stored and local passwords for sn are set to empty before the request; the new
        // password is written only after the device accepts the change.
        FunDevicePassword.getInstance().saveDevicePassword(sn, "");
        FunSDK.DevSetLocalPwd(sn, "admin", "");
        ModifyPassword modifyPwd = new ModifyPassword();
        modifyPwd.PassWord = currPwd;
        modifyPwd.NewPassWord = newPwd;
        // A bare FunDevice is built from the serial alone, with channel 0 and the serial as its
        // name, rather than taken from the search results.
        FunDevice dev = new FunDevice();
        dev.devSn = sn;
        dev.CurrChannel = 0;
        dev.devName = sn;
        FunSupport.getInstance().requestDeviceSetConfig(dev, modifyPwd);
    }

    /**
     * Checks a password by trying to open channel 0's live stream with it. onPrepared means it
     * worked, and onError reports the failure code.
     */
    public void confirmPwd(Context context, String sn, String pwd, OnConfirmPwdListener listener) {
        FunSupport.getInstance().init(context.getApplicationContext());
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        onConfirmPwdListener = listener;
        cacheSn = sn;
        cachePwd = pwd;

        // A check still running is stopped, so its stream and callbacks end with it.
        if (funVideoView != null) {
            funVideoView.stopPlayback();
        }
        // A fresh view is built on every call and its four listeners are attached before playback
        // starts, so no early event is missed.
        funVideoView = new FunVideoView(context);
        funVideoView.custInitSurfaceView();
        System.out.println("===================mingzhu=======================funVideoView created");
        funVideoView.setOnErrorListener(this);
        funVideoView.setOnPreparedListener(this);
        funVideoView.setOnCompletionListener(this);
        funVideoView.setOnInfoListener(this);
        if (funVideoView.isPlaying()) {
            funVideoView.stopPlayback();
        }
        System.out.println("===================mingzhu=======================start set pwd" + sn);
        // The candidate password is set for sn before setRealDevice starts the connection.
        FunSDK.DevSetLocalPwd(sn, "admin", pwd);
        System.out.println("===================mingzhu=======================start play");
        funVideoView.setRealDevice(sn, 0);
    }

    @Override
    public void onLanDeviceListChanged() {
        // The whole current LAN list is passed on each change, not just the newly found devices.
        List<FunDevice> devices = FunSupport.getInstance().getLanDeviceList();
        Gson gson = new Gson();
        Log.e("onLanDeviceListChanged", "============mingzhu====== found " + gson.toJson(devices));
        if (onLocalSearchListener != null) {
            onLocalSearchListener.handleSearched(devices);
        }
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        if (onQuickConfigListener != null) {
            onQuickConfigListener.handleComplete(funDevice);
        }
    }


    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {
    }

    /**
     * The password is saved only when a device is present and cachePwd is set. The local copy is
     * updated only when the SDK's save-native-password flag is on. The listener is told of success
     * either way.
     */
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String confName) {
        if ("ModifyPassword".equals(confName)) {
            if (funDevice != null && cachePwd != null)
                FunDevicePassword.getInstance().saveDevicePassword(funDevice.getDevSn(), cachePwd);
            if (funDevice != null && FunSupport.getInstance().getSaveNativePassword()) {
                FunSDK.DevSetLocalPwd(funDevice.getDevSn(), "admin", cachePwd);
            }
            if (onChangePwdListener != null) {
                onChangePwdListener.onSuccess(funDevice);
            }
        }
    }

    /**
     * Every ModifyPassword failure reaches the listener with the SDK code and the same fixed
     * message.
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String confName, Integer code) {
        // 设置密码失败
        if ("ModifyPassword".equals(confName)) {
            if (onChangePwdListener != null) {
                onChangePwdListener.onError(code, "设备未初始化，设置密码失败");
            }
        }
    }

    @Override
    public void onAddSubDeviceSuccess(FunDevice funDevice, MsgContent msgContent) {
        // Sub-device results are only logged; msgContent is read without a null check.
        Log.e("==search device success", "============mingzhu======" + msgContent.str);
    }

    @Override
    public void onAddSubDeviceFailed(FunDevice funDevice, MsgContent msgContent) {
        Log.e("==search device fall", "============mingzhu======" + msgContent.str);
    }

    //设置密码回调
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The codes -11301 and -11303 each get their own message, and any other code gets a
        // generic one that includes the number. Returns false.
        System.out.println("===================mingzhu=======================play onError:" + extra);
        if (null != onConfirmPwdListener) {
            if (-11301 == extra) {
                onConfirmPwdListener.onError(extra, "密码错误");
            } else if (-11303 == extra) {
                onConfirmPwdListener.onError(extra, "用户被锁定");
            } else {
                onConfirmPwdListener.onError(extra, "设备连接异常(" + extra + ")");
            }
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("===================mingzhu=======================play success:");
        // The listener hears of success before the password is saved, so it sees onSuccess even if
        // saving later throws.
        if (null != onConfirmPwdListener) {
            onConfirmPwdListener.onSuccess();
        }
        FunDevicePassword.getInstance().saveDevicePassword(cacheSn, cachePwd);
        FunSDK.DevSetLocalPwd(cacheSn, "admin", cachePwd);
        if (funVideoView.isPlaying()) {
            funVideoView.stopPlayback();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback completion is only logged and does not count as success or failure.
        System.out.println("===================mingzhu=======================play onCompletion:");
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        System.out.println("===================mingzhu=======================play onInfos:");
        // Returns true for every info event after logging it.
        return true;
    }

    /**
     * This and the following empty callbacks ignore device list, add, remove, status, login, file
     * and get-config events.
     */
    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer code) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer code) {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer code) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer code) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String confName, int channel) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer code) {

    }


    /**
     * Receives the full LAN device list on every change.
     */
    public interface OnLocalSearchListener {
        void handleSearched(List<FunDevice> devices);
    }

    /**
     * Called once the SDK reports a device configured through quick setting.
     */
    public interface OnQuickConfigListener {
        void handleComplete(FunDevice device);
    }

    /**
     * onError receives the SDK error code and a fixed message; onSuccess may receive a null
     * device.
     */
    public interface OnChangePwdListener {
        void onSuccess(FunDevice device);

        void onError(int code, String msg);
    }

    /**
     * onSuccess means the stream opened with the password; onError passes the player's extra code.
     */
    public interface OnConfirmPwdListener {
        void onSuccess();

        void onError(int code, String msg);
    }

}
