/*
 * Sends Wi-Fi credentials to a device over plain HTTP and reports the outcome to a listener.
 * sendWifiDeviceMsg builds a query string and performs a blocking GET to the address in the
 * sxiot.wifiDeviceAddress system property. Only a body of exactly SUCCESS counts as success. Every
 * other outcome, including HTTP errors and exceptions, leads to a recursive retry after a
 * two-second sleep until the retry count passes 3.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import com.elneria.sxiotsdkshare.interfaces.SXSDeviceHelperInterface;
import com.elneria.sxiotsdkshare.utils.SXSXLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DeviceHelper implements SXSDeviceHelperInterface {
    private static final String TAG=DeviceHelper.class.getSimpleName();
    @Override
    public void sendWifiDeviceMsg(String ssid, String password, int retryTimes, final OnSendWifiDevMsgListener onSendWifiDevMsgListener) {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("Ssid", ssid);
            params.put("sec", "wpa2-aes");
            params.put("Password", password);
            String param = "?";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // values are URL-encoded, so an &, #, + or space in the SSID or password stays in its value
                param += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
            }
            // Drops the trailing ampersand. HashMap gives no fixed order, so Ssid=a, sec and
            // Password=b can come out in any order, for example ?sec=wpa2-aes&Ssid=a&Password=b.
            param = param.substring(0, param.length() - 1);
            // A new client is built for every attempt, including each retry.
            OkHttpClient client = buildHttpClient();
            // the query carries the Wi-Fi password, so only the SSID is logged
            SXSXLog.d(TAG,"Ssid=" + ssid);
            Request request = new Request.Builder()
                    .addHeader("Accept", "*/*")
                    .addHeader("Accept-Language", "zh-Hans-CN;q=1, en-CN;q=0.9, en-US;q=0.8")
                    .addHeader("Accept-Encoding", "gzip, deflate")
                    .header("Connection", "keep-alive")
                    .header("Content-Type", "application/x-www-form-urlencoded; charset:utf-8")
                    .url("http://" + System.getProperty("sxiot.wifiDeviceAddress", "192.168.1.1") + param).get().build();
            Response rep = client.newCall(request).execute();
            if (rep.isSuccessful()) {
                ResponseBody body = rep.body();
                if (body != null && "SUCCESS".equals(body.string())) {
                    onSendWifiDevMsgListener.success();
                } else {
                    if (retryTimes <= 3) {
                        Thread.sleep(2000);
                        sendWifiDeviceMsg(ssid, password, retryTimes + 1, onSendWifiDevMsgListener);
                    } else {
                        SXSXLog.d(TAG,"成功后失败");
                        onSendWifiDevMsgListener.fail();
                    }
                }
            } else {
                // Closed here because this branch never reads the body.
                rep.close();
                if (retryTimes <= 3) {
                    Thread.sleep(2000);
                    sendWifiDeviceMsg(ssid, password, retryTimes + 1, onSendWifiDevMsgListener);
                } else {
                    SXSXLog.d(TAG,"直接失败");
                    onSendWifiDevMsgListener.fail();
                }
            }
        }catch (Exception e){
            try {
                SXSXLog.d(TAG,"走到异常");
                if (retryTimes <= 3) {
                    Thread.sleep(2000);
                    sendWifiDeviceMsg(ssid, password, retryTimes + 1, onSendWifiDevMsgListener);
                }else{
                    onSendWifiDevMsgListener.fail();
                }
            }catch (Exception e2){
                // An interrupted sleep or an exception from the recursive call lands here and ends
                // in fail.
                onSendWifiDevMsgListener.fail();
                SXSXLog.exception(TAG,e2);
            }
        }
    }

    private static OkHttpClient buildHttpClient() {
        // The connect timeout is 30 seconds. OkHttp may retry a failed connection on its own
        // before the manual retry logic above sees any error.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
