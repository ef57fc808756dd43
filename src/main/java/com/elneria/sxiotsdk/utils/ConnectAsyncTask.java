/*
 * Connects the device to a given Wi-Fi network on a background thread and reports the outcome to a
 * listener on the main thread. setWifiManager and setOnConnectCompleteListener must both be called
 * before execute. doInBackground uses the manager built from the WifiManager, and onPostExecute
 * calls the listener's success or fail according to the Boolean that doInBackground returns.
 */
package com.elneria.sxiotsdk.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.elneria.sxiotsdk.listener.OnConnectCompleteListener;

public class ConnectAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private WifiAutoConnectManager mWifiAutoConnectManager;
    private String ssid;
    private String password;
    private WifiAutoConnectManager.WifiCipherType type;
    private WifiConfiguration tempConfig;
    private OnConnectCompleteListener onConnectCompleteListener;

    private boolean isLinked = false;

    public ConnectAsyncTask(String ssid, String password, WifiAutoConnectManager.WifiCipherType type) {
        this.ssid = ssid;
        this.password = password;
        this.type = type;
    }

    public ConnectAsyncTask setWifiManager(WifiManager wifiManager) {
        mWifiAutoConnectManager = WifiAutoConnectManager.getInstance(wifiManager);
        return this;
    }

    public ConnectAsyncTask setOnConnectCompleteListener(OnConnectCompleteListener onConnectCompleteListener) {
        this.onConnectCompleteListener = onConnectCompleteListener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 开启wifi功能需要一段时间，所以要等到wifi
        // 状态不再是WIFI_STATE_ENABLING的时候才能执行下面的语句
        mWifiAutoConnectManager.openWifi();
        // Polls every 100 ms while Wi-Fi is still enabling; an interrupt is only logged, and the
        // loop keeps going until the state changes.
        while (mWifiAutoConnectManager.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
            try {
                // 为了避免程序一直while循环，让它睡个100毫秒在检测……
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                XLog.e("wifidemo", ie.toString());
            }
        }

        tempConfig = mWifiAutoConnectManager.isExsits(ssid);

        // A network already saved under this SSID is reused by its networkId, so the password and
        // cipher type given here are not applied to it.
        if (tempConfig != null) {
            XLog.d("wifidemo", ssid + "配置过！");
            // Passing true asks Android to disable the other configured networks so that this one
            // is tried.
            boolean result = mWifiAutoConnectManager.wifiManager.enableNetwork(tempConfig.networkId,
                    true);
            // 结果由onPostExecute统一回调给监听器
            XLog.d("wifidemo", "result=" + result);
            return result;
        } else {
            XLog.d("wifidemo", ssid + "没有配置过！");
            WifiConfiguration wifiConfig = mWifiAutoConnectManager
                    .createWifiInfo(ssid, password, type);
            if (wifiConfig == null) {
                XLog.d("wifidemo", "wifiConfig is null!");
                return false;
            }
            XLog.d("wifidemo", wifiConfig.SSID);
            // The new configuration is added first because enableNetwork needs the id that
            // addNetwork returns.
            int netID = mWifiAutoConnectManager.wifiManager.addNetwork(wifiConfig);
            boolean enabled = mWifiAutoConnectManager.wifiManager.enableNetwork(netID, true);
            XLog.d("wifidemo", "enableNetwork status enable=" + enabled);
            return enabled;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            onConnectCompleteListener.success();
        } else {
            onConnectCompleteListener.fail();
        }
    }
}
