/*
 * Tests the camera plug-in through the Flutter engine that MainActivity sets up, sending method
 * calls the way Dart would. Each test gets a new activity and engine from @Before, and toDart
 * collects every MethodCall the plug-in sends back. call() packs key-value pairs into arguments
 * and returns the reply after one pass of the main looper. XMCameraStandIn keeps camera state such
 * as the login password and the mirror flag, which tests read directly.
 */
package com.zensalin.sxiot.sx_xm_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.elneria.stubs.XMCameraStandIn;
import com.elneria.tfzniot.common.CustomPluginRegistrant;
import com.elneria.tfzniot.views.MainActivity;
import com.example.common.CommonInstance;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The plug-in as the app registers it (MainActivity, CustomPluginRegistrant), over the cameras of -Dsxiot.xmCameras (pom). */
@RunWith(RobolectricTestRunner.class)
public class SxXmCameraPluginTest {
    private static final String CH = "com.zensalin.sxiot.sx_xm_camera", VIEW = "com.zensalin.sxiot.xmcamera_view.view_";
    private static final String A = "1a2b3c4d5e6f7081", B = "9f8e7d6c5b4a3928", C = "5c6d7e8f90a1b2c3";

    /**
     * Each entry reads "channel method arguments", for example VIEW + "2 onPrepared null", so a
     * test can compare the whole sequence at once.
     */
    private final List<String> toDart = new ArrayList<>();
    private DartExecutor dart;

    @Before
    public void start() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        dart.setDartListener((channel, m) -> {
            if (m instanceof MethodCall) {
                toDart.add(channel + " " + ((MethodCall) m).method + " " + ((MethodCall) m).arguments);
            }
        });
    }

    /** Sends a call as Dart would, idles the main thread; the reply: [result], [code, msg, details] or null. */
    private Object call(String channel, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A string sentinel, so a null reply stays distinct from no reply arriving.
        Object[] reply = {"no reply"};
        dart.handleMessageFromDart(channel, new MethodCall(method, args), r -> reply[0] = r);
        // Runs only one looper pass with no sleep, so the plug-in must produce its reply on the
        // main thread within that pass.
        ShadowLooper.idleMainLooper();
        return reply[0];
    }

    @Test
    public void localSearchListsTheCameras() {
        String json = (String) ((List<?>) call(CH, "localSearch")).get(0);
        assertTrue(json, json.contains("\"devSn\":\"" + A + "\"") && json.contains("\"devSn\":\"" + B + "\""));
    }

    @Test
    public void newCameraGetsItsPasswordWhichIsConfirmedAndTheOldOneIsWrong() {
        // A new camera accepts a password from an empty old one, and the reply text names the
        // camera.
        assertTrue(call(CH, "changePwd", "cameraSn", A, "oldPwd", "", "newPwd", "n3w").toString().contains(A));
        assertEquals(Collections.singletonList("success"), call(CH, "confirmPwd", "cameraSn", A, "pwd", "n3w"));
        // the confirmed password is kept for the login user
        assertEquals(0, XMCameraStandIn.loginLocal(A));
        // Once A has a password, an empty one is refused with -11301, and a second changePwd from
        // an empty old password gets the same code.
        assertEquals(Arrays.asList("-11301", "密码错误", null), call(CH, "confirmPwd", "cameraSn", A, "pwd", ""));
        assertEquals(Arrays.asList("-11301", "设备未初始化，设置密码失败", null),
                call(CH, "changePwd", "cameraSn", A, "oldPwd", "", "newPwd", "x"));
    }

    @Test
    public void quickConfigSavesTheWifiPassword() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Gives the phone a DHCP address and a HomeNet scan entry before quickConfig runs.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "02:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        assertTrue(call(CH, "quickConfig", "wifiName", "HomeNet", "wifiPwd", "s3cret").toString().contains(A));
        // The saved password is looked up by ssid; without an ssid argument the plug-in answers
        // code -1.
        assertEquals(Collections.singletonList("{\"pwd\":\"s3cret\"}"), call(CH, "getCurrentWifiInfo", "ssid", "HomeNet"));
        assertEquals(Arrays.asList("-1", "ssid is null", null), call(CH, "getCurrentWifiInfo"));
    }

    @Test
    public void withoutActivityQuickConfigAndConfirmPwdAnswerAnError() {
        // Clearing the current activity and registering plug-ins on a fresh engine gives a start
        // with no activity. dart is swapped so that call() reaches this engine.
        CommonInstance.getInstance().setCurrentActivity(null);
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        CustomPluginRegistrant.registerWith(engine);
        dart = engine.getDartExecutor();
        List<Object> noActivity = Arrays.asList("-1", "activity is null", null);
        assertEquals(noActivity, call(CH, "quickConfig", "wifiName", "HomeNet", "wifiPwd", "s3cret"));
        assertEquals(noActivity, call(CH, "confirmPwd", "cameraSn", A, "pwd", ""));
    }

    @Test
    public void aRecreatedActivityTakesTheOldOnesPlace() {
        SxXmCameraPlugin plugin = new SxXmCameraPlugin();
        Activity rotated = Robolectric.buildActivity(Activity.class).get();
        plugin.onDetachedFromActivityForConfigChanges();
        // Reattaching must put the new activity into CommonInstance in place of the old one.
        plugin.onReattachedToActivityForConfigChanges(() -> rotated);
        assertSame(rotated, CommonInstance.getInstance().getCurrentActivity());
    }

    private void createView(int id, String sn, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("snCode", sn);
        params.put("username", "admin");
        params.put("password", password);
        // The platform-views create call answers with the view id it was given.
        assertEquals(Collections.singletonList(id),
                call("flutter/platform_views", "create", "id", id, "viewType", "com.zensalin.sxiot.xmcamera_view", "params", params));
    }

    @Test
    public void cameraViewPlaysAndRoundTripsTheMirror() {
        createView(1, B, "wrong");
        createView(2, B, "admin456");
        // startPlay answers true even with the wrong password; the failure reaches Dart afterwards
        // as onError on that view's channel.
        assertEquals(Collections.singletonList(true), call(VIEW + 1, "startPlay"));
        call(VIEW + 2, "startPlay");
        // Exact equality also proves that creating views sent nothing to Dart.
        assertEquals(Arrays.asList(VIEW + "1 onError {code=-11301}", VIEW + "2 onPrepared null"), toDart);
        call(VIEW + 2, "mirrorLeftRight");
        // The mirror flag belongs to the camera, so C's new view starts unmirrored while B's flag
        // stays set.
        assertTrue(XMCameraStandIn.cameras().get(B).mirror);
        createView(4, C, "admin789");
        assertFalse(XMCameraStandIn.cameras().get(C).mirror);
        call("flutter/platform_views", "dispose", "id", 2);
        // After dispose the view's channel has no handler, so the reply is null rather than the
        // sentinel.
        assertNull(call(VIEW + 2, "startPlay"));
        createView(3, B, "admin456");
        call(VIEW + 3, "mirrorLeftRight");
        // A new view on B toggles the same camera flag back, so mirror state outlives the view
        // that set it.
        assertFalse(XMCameraStandIn.cameras().get(B).mirror);
    }
}
