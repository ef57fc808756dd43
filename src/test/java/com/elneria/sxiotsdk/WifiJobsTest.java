package com.elneria.sxiotsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elneria.sxiotsdk.bridgeimpl.BridgeLog;
import com.elneria.sxiotsdk.bridgeimpl.DeviceHelper;
import com.elneria.sxiotsdk.bridgeimpl.UdpHelper;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.listener.OnConnectCompleteListener;
import com.elneria.sxiotsdk.listener.OnWifiDeviceJoinNetCompleteListener;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.stubs.GatewayStandIn;
import com.elneria.stubs.WifiDeviceStandIn;
import com.elneria.tfzniot.handlers.NativeCallHandler;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.elneria.udp.clientTool.NetDevParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Wi-Fi jobs of DeviceClient and the app's version info. The SDK parts they use are wired as
 * SXIoTSDK.init does; the app's whole start-up would also connect (reset) the saved gateways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiJobsTest {
    /**
     * One class serves both listener types. ok stays null until a callback arrives, and volatile
     * makes the write from the job's thread visible to the polling test thread.
     */
    static class Outcome implements OnConnectCompleteListener, OnWifiDeviceJoinNetCompleteListener {
        volatile Boolean ok;
        public void success() { ok = true; }
        public void fail() { ok = false; }
    }

    /** enableNetwork answers false for a network id that does not exist, as Android does */
    @Implements(WifiManager.class)
    public static class DeviceWifiManager extends ShadowWifiManager {
        @Implementation
        protected boolean enableNetwork(int netId, boolean attemptConnect) {
            // A negative id, which addNetwork returns when it fails, is refused; any other id goes
            // to the default shadow.
            return netId >= 0 && super.enableNetwork(netId, attemptConnect);
        }
    }

    @Before
    public void wire() {
        SDKConfig.init(RuntimeEnvironment.getApplication());
        SXSGlobalBridge.getInstance().deviceHelper = new DeviceHelper();
        SXSGlobalBridge.getInstance().log = new BridgeLog();
    }

    /**
     * Polls twenty times a second for up to the given number of seconds, idling the main looper
     * each round so callbacks posted there run. It then asserts, so a timeout fails the test.
     */
    static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Starts the connect job and waits up to five seconds for its outcome.
     */
    static Outcome connect(String ssid, String pass) throws InterruptedException {
        Outcome o = new Outcome();
        DeviceClient.wifiDeviceConnect(ssid, pass, o);
        await(() -> o.ok != null, 5);
        return o;
    }

    @Test
    public void wifiDeviceConnectSwitchesWifiOnAddsAndEnablesTheNetwork() throws Exception {
        // Wi-Fi starts switched off, so the test shows that the job turns it on itself.
        wifi().setWifiEnabled(false);
        assertTrue(connect("Home", "secret123").ok);
        assertTrue(wifi().isWifiEnabled());
        WifiConfiguration config = wifi().getConfiguredNetworks().get(0);
        // The SSID and key are stored wrapped in double quotes, the form WifiConfiguration uses
        // for text values.
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"secret123\"", config.preSharedKey);
        // The network enabled last is the one just added, the first in the configured list.
        assertEquals(config.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        // the saved configuration is reused
        assertTrue(connect("Home", "other").ok);
        // The count stays at one even though the second password differs.
        assertEquals(1, wifi().getConfiguredNetworks().size());
    }

    @Test
    @Config(shadows = DeviceWifiManager.class)
    public void wifiDeviceConnectFailsWhenTheNetworkIsRefused() throws Exception {
        // With addNetwork failing, DeviceWifiManager refuses the resulting negative id, so the job
        // must report fail.
        shadowOf(wifi()).setAddNetworkFailure();
        assertFalse(connect("Home", "secret123").ok);
    }

    /**
     * Waits up to twenty seconds, longer than connect, because the join job tries more than once
     * before it gives up.
     */
    static Outcome joinNet(String ssid, String pwd) throws InterruptedException {
        Outcome o = new Outcome();
        DeviceClient.wifiDeviceJoinNet(ssid, pwd, o);
        await(() -> o.ok != null, 20);
        return o;
    }

    @Test
    public void wifiDeviceJoinNetSendsTheCredentialsToTheDevice() throws Exception {
        WifiDeviceStandIn device = new WifiDeviceStandIn(WifiDeviceStandIn.PORT);
        try {
            assertTrue(joinNet("Home", "secret123").ok);
            assertEquals("Home", device.received.get("Ssid"));
            assertEquals("secret123", device.received.get("Password"));
            // The test passes only an SSID and a password, so the security field is added by the
            // job itself.
            assertEquals("wpa2-aes", device.received.get("sec"));
            // an empty password is refused on every try
            assertFalse(joinNet("Home", "").ok);
            assertEquals(6, device.requests.get());
            // a space, &, + and # stay in their values
            assertTrue(joinNet("Home #2", "my pass&1+2").ok);
            assertEquals("Home #2", device.received.get("Ssid"));
            assertEquals("my pass&1+2", device.received.get("Password"));
        } finally {
            // Stopped in finally so the fixed port is freed even when an assertion fails.
            device.stop();
        }
    }

    @Test
    public void wifiDeviceJoinNetFailsWhenTheDeviceIsDown() throws Exception {
        // Nothing listens on the port, so every attempt fails and the job must report fail within
        // await's twenty seconds.
        assertFalse(joinNet("Home", "secret123").ok);
    }

    @Test
    public void onNetStatChangeReconnectsTheGateways() throws Exception {
        String id = "2b456e6224d1125badd50b0f8186f406";
        GatewayStandIn gateways = new GatewayStandIn(Collections.singletonList(id));
        try {
            // Cleared so the await that follows waits for this start of the UDP library.
            SXSGlobalBridge.getInstance().isServerStart = false;
            new UdpHelper().udpLibInit();
            await(() -> SXSGlobalBridge.getInstance().isServerStart, 10);
            // the phone moves from mobile data (no LAN search) to Wi-Fi
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            DeviceClient.onNetStatChange();
            NetDevParam p = new NetDevParam(id, null, "127.0.0.1", "1", "Y", null);
            p.connectType = 1;
            UdpSocketTool.set_dev_param_andRun(p);
            await(() -> gateways.gateway(id).sessionKey != null, 5);
            // After a second network change the gateway must get a new session key, and the
            // library's state must end up holding that same key, which shows a full reconnect.
            String oldKey = gateways.gateway(id).sessionKey;
            DeviceClient.onNetStatChange();
            await(() -> !oldKey.equals(gateways.gateway(id).sessionKey), 5);
            await(() -> gateways.gateway(id).sessionKey.equals(UdpSocketTool.get_netDev_state(id).dmKey_sessionKey), 5);
        } finally {
            UdpSocketTool.del_dev_paramAndState(id);
            UdpSocketTool.stop_server(null);
            gateways.stop();
        }
    }

    @Test
    public void getVersionInfoAnswersThePackageVersion() {
        Object[] answer = new Object[1];
        // The handler is built on a FlutterActivity created by Robolectric, and the answer is
        // taken from the Result's success callback.
        new NativeCallHandler(Robolectric.buildActivity(FlutterActivity.class).get()).onMethodCall(
                new MethodCall("getVersionInfo", null), new MethodChannel.Result() {
                    public void success(Object result) { answer[0] = result; }
                    public void error(String code, String msg, Object details) { }
                    public void notImplemented() { }
                });
        // The answer is JSON text and is matched by substring, so field order does not matter. The
        // first assert uses the whole answer as its message when it fails.
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"versionName\":\"1.0.0\""));
        assertTrue(String.valueOf(answer[0]).contains("\"versionCode\":\"1\""));
    }
}
