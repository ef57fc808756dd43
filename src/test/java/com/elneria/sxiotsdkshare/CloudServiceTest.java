/*
 * Runs DeviceClient's cloud calls (gateway password check, connect by id, profile download)
 * through a real HttpReq against a CloudStandIn server on port 8989. The server reads a temporary
 * copy of cloud-data.json. setUp wires the SDK bridge with SdkTestBed, puts HttpReq in place,
 * initialises the SDK data and starts the server. tearDown stops the server and deletes the copy,
 * so a test may edit the data or stop the server without affecting the next test. Every callback
 * is captured by call, which keeps running the Robolectric main looper through await until the
 * listener has answered.
 */
package com.elneria.sxiotsdkshare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elneria.client.tool.UdpClientTool;
import com.elneria.stubs.CloudStandIn;
import com.elneria.stubs.GatewayStandIn;
import com.elneria.sxiotsdk.DeviceClient;
import com.elneria.sxiotsdk.beans.SXSDKResult;
import com.elneria.sxiotsdk.bridgeimpl.HttpReq;
import com.elneria.sxiotsdk.bridgeimpl.UdpHelper;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdkshare.database.beans.*;
import com.elneria.sxiotsdkshare.database.helpers.SXSSceneTableHelper;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Gateway login and profile download through HttpReq/Retrofit against the cloud stand-in (-Dsxiot.cloudUrl). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudServiceTest {
    /** The native codec (libZK) can be loaded by one class loader only: the sandbox takes its classes from the test's. */
    static final String ZK = "2b456e6224d1125badd50b0f8186f406";
    /**
     * Per-test copy of the cloud data; downloadStoresAndReplacesProfile rewrites it between two
     * downloads and expects the second download to see the edits.
     */
    private File data;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Must come first: wire resets the bridge and the database, and only then is the real
        // HttpReq set so requests actually reach the server.
        SdkTestBed.wire();
        SXSGlobalBridge.getInstance().httpReq = new HttpReq();
        // Runs after wire so it works on the freshly created LocalDBHelper.
        SXSDataClient.initSdkData();
        data = File.createTempFile("cloud", ".json");
        // The resource is copied rather than served directly so a test can rewrite the file;
        // REPLACE_EXISTING is needed because createTempFile has already created it.
        Files.copy(getClass().getResourceAsStream("/cloud-data.json"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        cloud = new CloudStandIn(8989, data);
    }

    @After
    public void tearDown() {
        cloud.stop();
        data.delete();
    }

    /**
     * Polls up to 100 rounds, each running pending main-looper tasks and then sleeping 50 ms,
     * about 5 s in all; the closing assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    /** what the listener got: the result or the exception */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(java.util.function.Consumer<SXOnDataLoadedListener> c) throws InterruptedException {
        // Success and failure share one box and are told apart by type; a null success value would
        // leave the box empty, so await would time out and fail.
        AtomicReference<Object> box = new AtomicReference<>();
        c.accept(new SXOnDataLoadedListener() {
            public void success(Object t) { box.set(t); }
            public void fail(Exception e) { box.set(e); }
        });
        await(() -> box.get() != null);
        return box.get();
    }

    @Test
    public void passwordCheckRightAndWrong() throws Exception {
        // With the right password '654321' the result has code 1 and isOnline true, and the server
        // has recorded '{}' as the client info under the gateway id.
        SXSDKResult<?> ok = (SXSDKResult<?>) call(l -> DeviceClient.checkGatewayPass(ZK, "654321", l));
        assertEquals(1, ok.getCode());
        assertEquals(true, ok.getExt("isOnline"));
        assertEquals("{}", cloud.clientInfo.get(ZK));
        SXSDKResult<?> wrong = (SXSDKResult<?>) call(l -> DeviceClient.checkGatewayPass(ZK, "111111", l));
        assertEquals(-1, wrong.getCode());
        assertEquals("wrong password", wrong.getMsg());
    }

    @Test
    public void serverDownGivesFailure() throws Exception {
        // With the server stopped before the call, the request cannot connect and the listener's
        // fail receives the exception.
        cloud.stop();
        assertTrue(call(l -> DeviceClient.checkGatewayPass(ZK, "654321", l)) instanceof Exception);
    }

    @Test
    public void connectGatewayByIdRegistersAndConnects() throws Exception {
        GatewayStandIn gateways = new GatewayStandIn(Collections.singletonList(ZK));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the SDK an active, connected Wi-Fi network for this test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SXSGlobalBridge.getInstance().udpHelper = new UdpHelper();
        // Cleared first so the await below waits for udpLibInit to start the real UDP server, not
        // for the true that SdkTestBed.wire left behind.
        SXSGlobalBridge.getInstance().isServerStart = false;
        SXSGlobalBridge.getInstance().udpHelper.udpLibInit();
        try {
            await(() -> SXSGlobalBridge.getInstance().isServerStart);
            SXSDKResult<?> r = (SXSDKResult<?>) call(l -> DeviceClient.connectGatewayById(ZK, "654321", l));
            assertEquals(1, r.getCode());
            // The connection counts as done only once the gateway holds a session key and the
            // status cache marks it online; then both sides must hold the same key.
            await(() -> gateways.gateway(ZK).sessionKey != null && SXSCacheUtil.getGatewayStatusCache(ZK).isOnLine());
            assertEquals(gateways.gateway(ZK).sessionKey, UdpClientTool.get_netDev_state(ZK).dmKey_sessionKey);
        } finally {
            UdpClientTool.del_netDev_param(ZK);
            UdpClientTool.stop_server(null);
            gateways.stop();
        }
    }

    /**
     * Flattens the rooms, the gateway's devices with their functions, and its scenes into one
     * sorted, comma-joined string, so the comparison does not depend on query order.
     */
    private static String stored() {
        List<String> rows = new ArrayList<>();
        for (SXSRoomInfo room : SXSDataClient.getRoomInfoList()) {
            rows.add(room.getRoomId() + room.getRoomName());
        }
        for (SXSDeviceInfo dev : SXSDataClient.getDevicesByZkId(ZK)) {
            rows.add(dev.getDevice_id() + dev.getDevice_name() + "@" + dev.getRoom_id() + " " + dev.getSort_name());
            for (SXSFuncInfo f : SXSDataClient.getFuncInfoListByDeviceId(dev.getDevice_id())) {
                rows.add(f.getFuncId() + f.getFuncName() + f.getFuncCode() + " " + f.getPosX() + "-" + f.getPosY());
            }
        }
        for (SXSSceneInfo s : new SXSSceneTableHelper().obtainSceneList(ZK)) {
            rows.add(s.sceneId + s.sceneName);
        }
        return rows.stream().sorted().collect(Collectors.joining(", "));
    }

    @Test
    public void downloadStoresAndReplacesProfile() throws Exception {
        // The gateway is registered in the current profile before the download, which stores the
        // profile under it.
        SXSGateWayInfo gw = new SXSGateWayInfo(ZK);
        gw.setProfileId(SXSDataClient.getCurrentProfileId());
        SXSDataClient.addGatewayInfo(gw);
        assertEquals("success", call(l -> DeviceClient.downloadProfilesByZkId(ZK, "654321", l)));
        // How to read the rows: '9001台灯@101 dev' is device 9001, named 台灯, in room 101 with sort
        // name dev. '7001开01 0-1' is function 7001, named 开, with code 01 at position 0-1.
        assertEquals("101书房, 102卧室, 1客厅, 501回家, 7001开01 0-1, 7002关03 4-5, 9001台灯@101 dev, 9002插座@102 dev", stored());
        String text = new String(Files.readAllBytes(data.toPath()), "UTF-8");
        // Renumbers room 102, device 9002, function 7002 and scene 501 and renames room 101, so
        // the second download must replace the stored rows rather than add to them.
        Files.write(data.toPath(), text.replace("102", "103").replace("9002", "9003").replace("7002", "7003")
                .replace("501", "502").replace("书房", "书屋").getBytes("UTF-8"));
        assertEquals("success", call(l -> DeviceClient.downloadProfilesByZkId(ZK, "654321", l)));
        assertEquals("101书屋, 103卧室, 1客厅, 502回家, 7001开01 0-1, 7003关03 4-5, 9001台灯@101 dev, 9003插座@103 dev", stored());
        // The functions of the device that is no longer listed (9002) are removed as well.
        assertTrue(SXSDataClient.getFuncInfoListByDeviceId(9002).isEmpty());
    }

    @Test
    public void downloadWithWrongPasswordFails() throws Exception {
        Object r = call(l -> DeviceClient.downloadProfilesByZkId(ZK, "111111", l));
        // With the wrong password the download fails with an exception whose message is '1'.
        assertEquals("1", ((Exception) r).getMessage());
    }
}
