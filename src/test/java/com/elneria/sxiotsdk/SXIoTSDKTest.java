/*
 * Drives the Android SDK end to end under Robolectric against GatewayStandIn, which plays two
 * gateways with fixed ids for the whole class. Before each test, the LocalDBHelper and
 * WebViewBridge singletons and the SXSCacheUtil maps are cleared and Wi-Fi is reported as
 * connected. SXIoTSDK is then initialised with a status listener that records every callback into
 * events, and the test waits until the UDP server reports started. Tests call DataClient and
 * DeviceClient and then wait on the recorded events or on UdpSocketTool state. After each test the
 * caches, the UDP library's device parameters and its server are reset, so the next start begins
 * from nothing.
 */
package com.elneria.sxiotsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.LongSparseArray;

import com.elneria.busi.bean.DevInfo;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.model.UdpParamClient;
import com.elneria.stubs.GatewayStandIn;
import com.elneria.sxiotsdk.bridgeimpl.HttpReq;
import com.elneria.sxiotsdk.common.WebViewBridge;
import com.elneria.sxiotsdk.database.LocalDBHelper;
import com.elneria.sxiotsdk.database.beans.*;
import com.elneria.sxiotsdk.devicehelpers.SwitchHelper;
import com.elneria.sxiotsdk.listener.OnUdpDataListener;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.listener.SXOnStatusChangeListener;
import com.elneria.sxiotsdk.logicbridge.database.DBTool;
import com.elneria.sxiotsdk.utils.PreferencesHelper;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.api.resBean.SXSDownProfileInfo;
import com.elneria.sxiotsdkshare.interfaces.SXSOnHttpResponse;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The Android SDK's start and jobs through SXIoTSDK, DataClient and DeviceClient, gateways played by GatewayStandIn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SXIoTSDKTest {
    static final String ID1 = "2b456e6224d1125badd50b0f8186f406";
    static final String ID2 = "0123456789abcdef0123456789abcdef";
    /**
     * One instance serves every test in the class: it is started before the first test and stopped
     * after the last.
     */
    static GatewayStandIn gateways;
    /**
     * Each listener callback lands here as its method name followed by its arguments.
     * CopyOnWriteArrayList lets tests iterate the list while SDK threads append to it.
     */
    final List<Object[]> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startGateways() throws Exception {
        gateways = new GatewayStandIn(Arrays.asList(ID1, ID2));
    }

    @AfterClass
    public static void stopGateways() {
        gateways.stop();
    }

    @Before
    public void start() throws Exception {
        // The instance fields are nulled by reflection so that init builds a fresh database helper
        // and bridge for this test, instead of reusing those built for the previous test's
        // application.
        for (Class<?> c : new Class[]{LocalDBHelper.class, WebViewBridge.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        clearCaches();
        Context app = RuntimeEnvironment.getApplication();
        // Connectivity is faked as a connected Wi-Fi network before init, so start-up runs as it
        // would on Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Reset here so that the waitFor at the end of this method passes only once this start has
        // set the flag again.
        SXSGlobalBridge.getInstance().isServerStart = false;
        SXIoTSDK.init(app, "appId", "secret");
        // A dynamic proxy implements every SXOnStatusChangeListener method at once: each call
        // becomes an entry holding the method name first and then the call's arguments in order.
        SXIoTSDK.setOnStatusChangeListener((SXOnStatusChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SXOnStatusChangeListener.class}, (p, m, a) -> {
                    Object[] e = new Object[a.length + 1];
                    e[0] = m.getName();
                    System.arraycopy(a, 0, e, 1, a.length);
                    return events.add(e);
                }));
        DataClient.initSdkData();
        // Runs the work that init and initSdkData posted to the main looper; Robolectric holds
        // such work until the looper is idled.
        ShadowLooper.idleMainLooper();
        waitFor(() -> SXSGlobalBridge.getInstance().isServerStart);
    }

    /** SXSCacheUtil's maps are static: each test (and the share core's, in the same sandbox) starts without them. */
    static void clearCaches() throws Exception {
        for (String name : new String[]{"gatewayMap", "statusMap", "confirmedMap"}) {
            Field f = SXSCacheUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
    }

    @After
    public void stop() throws Exception {
        clearCaches();
        // Drops every gateway parameter the UDP library holds and then stops its server, so the
        // next test's start finds no connection left over.
        UdpSocketTool.reset_dev_paramAll(null);
        UdpSocketTool.stop_server(null);
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds in all, idling the main looper each round
     * so that posted callbacks run. It then asserts the condition, so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Returns the first argument of the earliest recorded callback with this method name, or null
     * if no such callback has arrived yet.
     */
    private Object event(String name) {
        for (Object[] e : events) {
            if (e[0].equals(name)) {
                return e[1];
            }
        }
        return null;
    }

    /**
     * Stores a gateway record under the current profile. With "Y" the tests then wait for the
     * gateway to go online. With "N" the record is stored, but isZkIdSaved answers false until
     * enabledGateway turns it on.
     */
    private static SXGateWayInfo gateway(String zkId, String enable) {
        SXGateWayInfo g = new SXGateWayInfo(zkId);
        g.setProfileId(DataClient.getCurrentProfileId());
        g.setZkEnable(enable);
        DataClient.addGatewayInfo(g);
        return g;
    }

    /**
     * Creates a device through DeviceClient and returns what the success callback handed over. It
     * returns null when the callback gave an exception or did not run before the call returned.
     */
    private static SXDeviceInfo device(long roomId, String type, String zkId) {
        SXDeviceInfo dev = new SXDeviceInfo(DataClient.getCurrentProfileId(), roomId, type, null, type);
        dev.setZk_id(zkId);
        dev.setDevice_route_index("001");
        // A one-slot array lets the anonymous listener hand its result out. The slot is read right
        // after the call, so only a callback made before createAndAddDev returns is seen.
        Object[] added = new Object[1];
        DeviceClient.createAndAddDev(dev, result(added));
        return added[0] instanceof SXDeviceInfo ? (SXDeviceInfo) added[0] : null;
    }

    /**
     * Success and failure write the same slot, so callers tell them apart with instanceof.
     */
    private static SXOnDataLoadedListener<SXDeviceInfo> result(Object[] into) {
        return new SXOnDataLoadedListener<SXDeviceInfo>() {
            public void success(SXDeviceInfo d) {
                into[0] = d;
            }

            public void fail(Exception e) {
                into[0] = e;
            }
        };
    }

    /**
     * True once any recorded callback has carried an SXCacheGateway for this id with the wanted
     * online state. Earlier entries are never removed, so a gateway that went online and then
     * offline matches both states.
     */
    private boolean online(String zkId, boolean on) {
        for (Object[] e : events) {
            if (e[1] instanceof SXCacheGateway && zkId.equals(((SXCacheGateway) e[1]).getDid()) && ((SXCacheGateway) e[1]).isOnLine() == on) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startSeedsHomeAndConnectsSavedGateways() throws Exception {
        // After start, the bridge is initialised and the data holds a default profile with id
        // 00000000 whose first room is the seeded one.
        assertTrue(WebViewBridge.isInit());
        assertEquals("00000000", DataClient.getCurrentProfileId());
        assertEquals("客厅", DataClient.getRoomInfoList().get(0).getRoomName());
        gateway(ID1, "Y");
        waitFor(() -> online(ID1, true));
        assertTrue(DeviceClient.getGatewayStatCache(ID1).isOnLine());
        // as at the next start: the UDP library knows no gateway, gatewayInit connects the saved one
        UdpSocketTool.reset_dev_paramAll(null);
        SXIoTSDK.gatewayInit();
        // Both checks are needed, because the state stays null until the library holds the gateway
        // again.
        waitFor(() -> UdpSocketTool.get_netDev_state(ID1) != null && UdpSocketTool.get_netDev_state(ID1).isOnline());
    }

    @Test
    public void lanSearchFindsBothStandInGateways() throws Exception {
        // The scan result arrives as a listener callback whose first argument is the list of
        // gateways found.
        DeviceClient.searchGatewayLocal();
        waitFor(() -> event("onScanedLocalGateway") != null);
        Set<String> ids = new HashSet<>();
        for (Object g : (List<?>) event("onScanedLocalGateway")) {
            ids.add(((SXGateWayInfo) g).getZkId());
        }
        // Compared as sets, because the order in which the gateways answer is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(ID1, ID2)), ids);
    }

    @Test
    public void enableSingleMultiAndOfflineGateway() throws Exception {
        gateway(ID1, "Y");
        gateway(ID2, "Y");
        waitFor(() -> online(ID1, true) && online(ID2, true));
        // Single mode leaves only ID2 in the gateway data and removes ID1 from the UDP library's
        // parameters.
        DeviceClient.enabledSingleGateway(ID2);
        assertEquals(ID2, DataClient.getGatewayData().get(0).getZkId());
        assertNull(UdpSocketTool.get_netDev_param(ID1));
        // Multi mode with a limit of 2 brings ID1 back alongside ID2.
        DeviceClient.enableMultiGateway(ID1, 2);
        assertEquals(2, DataClient.getGatewayData().size());
        assertNotNull(UdpSocketTool.get_netDev_param(ID1));
        // a third gateway that nobody plays: enabling it drops the first, and it is reported offline
        String id3 = "ffeeddccbbaa99887766554433221100";
        gateway(id3, "Y");
        DeviceClient.enableMultiGateway(id3, 2);
        // The remaining list keeps its order: ID2 first, then the newly enabled id3.
        assertEquals(Arrays.asList(ID2, id3), Arrays.asList(DataClient.getGatewayData().get(0).getZkId(), DataClient.getGatewayData().get(1).getZkId()));
        // The library's task is run now; after that, id3, which nothing answers, must be reported
        // offline within waitFor's time.
        UdpSocketTool.jump_task_run();
        waitFor(() -> online(id3, false));
        // Reconnecting the stored list must not bring ID1 back, and ID2 must come online again.
        DeviceClient.connectGateways(DataClient.getGatewayData());
        assertNull(UdpSocketTool.get_netDev_param(ID1));
        waitFor(() -> UdpSocketTool.get_netDev_state(ID2).isOnline());
    }

    @Test
    public void homesRoomsAndGatewayRecords() {
        // The profile is renamed before it becomes current, so the current profile info read next
        // must carry the new name.
        DataClient.addProfile(new SXProfileInfo("p2", "二号"));
        DataClient.updateProfileName(new SXProfileInfo("p2", "新家"));
        DataClient.setCurrentProfile("p2");
        assertEquals("新家", DataClient.getCurrentProfileInfo().getProfileName());
        // Two profiles remain: the seeded default and p2.
        assertEquals(2, DataClient.getProfiles().size());
        long roomId = DataClient.createRoomId();
        DataClient.addRoom(new SXRoomInfo("p2", roomId, "卧室"));
        // getRoomInfoList without an argument reads the current profile, p2, whose only room is
        // the one just added.
        SXRoomInfo room = DataClient.getRoomInfoList().get(0);
        room.setRoomName("书房");
        DataClient.updateRoomInfo(room);
        assertEquals("书房", DataClient.getRoomInfoList("p2").get(0).getRoomName());
        // The helper stores the gateway under the current profile, which is now p2, so it is
        // looked up under p2.
        SXGateWayInfo g = gateway(ID2, "N");
        g.setZkName("hall");
        DataClient.updateGatewayInfo(g);
        assertEquals("hall", DataClient.getGatewayInfoByZkId("p2", ID2).getZkName());
        assertFalse(DataClient.isZkIdSaved(ID2));
        DataClient.enabledGateway(ID2, true);
        assertTrue(DataClient.isZkIdSaved(ID2));
        // Deleting the only room leaves p2 with none; removing p2 afterwards leaves just the
        // default profile.
        DataClient.delRoom(roomId);
        assertTrue(DataClient.getRoomInfoList().isEmpty());
        DataClient.removeProfileById("p2");
        assertEquals(1, DataClient.getProfiles().size());
    }

    @Test
    public void devicesFunctionsInfraredAndUsuallyUsed() {
        // The light is created through DeviceClient. The door sensor below is stored directly
        // through DataClient and read back by its did to get the id it was assigned.
        SXDeviceInfo light = device(1, "dev_Light", ID1);
        SXDeviceInfo door = new SXDeviceInfo("00000000", 1, "门磁", null, "dev_Door");
        door.setSort_name("sensor");
        door.setDevice_did("did-door");
        door.setZk_id(ID2);
        DataClient.addDevice(door);
        door = DataClient.getDeviceByDid("did-door");
        assertEquals("门磁", door.getDevice_name());
        // Both devices are in room 1, so the room list holds two.
        assertEquals(2, DataClient.getDevListByRoomId(1).size());
        // The sort name "sensor" is what puts the door into the sensor list.
        assertEquals(door.getDevice_id(), DataClient.getSensorDevList().get(0).getDevice_id());
        assertEquals(light.getDevice_id(), DataClient.getDevListByType("dev_Light").get(0).getDevice_id());
        assertEquals(light.getDevice_id(), DataClient.getDevicesByZkId(ID1).get(0).getDevice_id());
        assertEquals(2, DataClient.getDevListByIdList(Arrays.asList(light.getDevice_id(), door.getDevice_id())).size());
        light.setDevice_name("吊灯");
        DataClient.updateDevConfig(light);
        assertEquals("吊灯", DataClient.getDeviceById(light.getDevice_id()).getDevice_name());
        DataClient.addDevToUsuallyUse(light.getDevice_id());
        assertEquals(light.getDevice_id(), DataClient.getUsuallyUseDev().get(0).getDevice_id());
        DataClient.removeDevFromUsuallyUse(light.getDevice_id());
        assertTrue(DataClient.getUsuallyUseDev().isEmpty());

        // Item index 3 is the highest this device has, so getFuncMaxItemIndex must answer 3 for
        // it.
        DataClient.addFuncInfo(new SXFuncInfo(3, "01", 0, 0, "开", "btn", 0, null, light.getDevice_id()));
        SXFuncInfo func = DataClient.getFuncInfoListByDeviceId(light.getDevice_id()).get(0);
        func.setFuncStorageVal("a1b2");
        DataClient.updateFuncInfo(func);
        assertEquals("a1b2", DataClient.getFuncInfoById(func.getFuncId()).getFuncStorageVal());
        assertEquals(3, DataClient.getFuncMaxItemIndex(light.getDevice_id()));
        DataClient.delFuncInfoById(func.getFuncId());
        assertTrue(DataClient.getFuncInfoListByDeviceId(light.getDevice_id()).isEmpty());

        // Adds an infrared transmitter on ID1 with code abcd. A device whose code is abcd-01 is
        // then found both by the transmitter's device id and by the code abcd.
        DataClient.addInfraredGateway2("红外灯", ID1, "abcd");
        SXDeviceInfo transmitter = DataClient.getStudiedInfraredGateway2List().get(0);
        assertEquals(1, DataClient.getInfraredGateway2List().size());
        SXDeviceInfo air = device(1, "dev_Custom_infrare2", ID1);
        air.setDevice_code("abcd-01");
        DataClient.updateDevConfig(air);
        assertEquals(air.getDevice_id(), DataClient.getInfraredDevByGatewayId(transmitter.getDevice_id()).get(0).getDevice_id());
        assertEquals(1, DataClient.getInfraredDevByGatewayCode("abcd").size());
        DataClient.removeDevice(door.getDevice_id());
        assertNull(DataClient.getDeviceById(door.getDevice_id()));
        // The infrared transmitter added above does not count under category gateway, so that
        // category answers empty.
        assertTrue(DataClient.getCategoryData("gateway").isEmpty());
    }

    @Test
    public void deviceLifeCycleWithDefaultInfraredButtons() throws Exception {
        // Room id 0 is refused: createAndAddDev reports a failure, so the helper yields null.
        assertNull(device(0, "dev_Light", ID1));
        // The infrared device gets default buttons when it is created; its gateway id is one that
        // nothing answers.
        SXDeviceInfo air = device(1, "dev_Custom_infrare2", "ffeeddccbbaa99887766554433221100");
        SXFuncInfo button = DataClient.getFuncInfoListByDeviceId(air.getDevice_id()).get(0);
        button.setFuncStorageVal("a1");
        DataClient.updateFuncInfo(button);
        air.setDevice_study_status("Y");
        DataClient.updateDevConfig(air);
        // a learned infrared device is deleted on its gateway first; this one is not connected, so it stays
        Object[] removed = new Object[1];
        DeviceClient.removeDevice(air.getDevice_id(), result(removed));
        // The refusal comes back asynchronously, so the test waits for the slot to fill before
        // checking it holds an exception.
        waitFor(() -> removed[0] != null);
        assertTrue(removed[0] instanceof Exception);
        assertNotNull(DataClient.getDeviceById(air.getDevice_id()));
        // Clearing the study status sets it to N and empties the stored code of each button. After
        // that, removal succeeds at once, even with a null listener.
        DeviceClient.removeStudyStatus(air.getDevice_id());
        assertEquals("N", DataClient.getDeviceById(air.getDevice_id()).getDevice_study_status());
        assertEquals("", DataClient.getFuncInfoById(button.getFuncId()).getFuncStorageVal());
        DeviceClient.removeDevice(air.getDevice_id(), null);
        assertNull(DataClient.getDeviceById(air.getDevice_id()));
    }

    @Test
    public void statusCacheAndGatewayReportReachTheApp() {
        long id = device(1, "dev_Light", ID1).getDevice_id();
        // Caching a status also notifies the listener: the first event's second argument is a
        // LongSparseArray from device id to that device's status map.
        DeviceClient.cacheDevStat(DataClient.getDeviceById(id), new HashMap<>(Collections.singletonMap("value", "on")));
        assertEquals("on", DeviceClient.getStatusCacheById(id).get("value"));
        assertEquals("on", ((LongSparseArray<Map<String, Object>>) events.get(0)[2]).get(id).get("value"));
        // a device report the UDP library hands on: key 0 is skipped
        Map<String, Object> report = new HashMap<>();
        report.put(String.valueOf(id), new HashMap<>(Collections.singletonMap("value", "off")));
        report.put("0", new HashMap<>());
        // The report reaches the SDK as the UDP library hands it on: a UdpClientBack for ID1 whose
        // map is keyed by device id as text.
        UdpParamClient change = new UdpParamClient();
        change.udpClientBack = new UdpClientBack(ID1, null, null, null, "100000", "ok", report);
        new OnUdpDataListener().devChange_callBack(change);
        assertEquals("off", DeviceClient.getStatusCacheById(id).get("value"));
        // The second event's first argument lists the changed devices, and it holds one because
        // key 0 was skipped.
        assertEquals(1, ((List<?>) events.get(1)[1]).size());
    }

    /**
     * Waits up to five seconds for a task to be queued on the main looper, then runs it and tells
     * whether one was queued. A call from the UDP library to the page shows up as such a posted
     * task.
     */
    private static boolean callPostedToPage() throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        boolean posted = !shadowOf(Looper.getMainLooper()).isIdle();
        ShadowLooper.idleMainLooper();
        return posted;
    }

    @Test
    public void controlAndStudyGoAsFarAsTheLogicScripts() throws Exception {
        gateway(ID1, "Y");
        waitFor(() -> online(ID1, true));
        long id = device(1, "dev_Light", ID1).getDevice_id();
        // control: the value is cached at once; the command needs the device's config from the logic scripts
        SwitchHelper.open(id);
        assertEquals("on", DeviceClient.getStatusCacheById(id).get("value"));
        // study: the UDP library asks the logic script for the command, a call posted to the page, which has no script to answer
        Object[] studied = new Object[1];
        SwitchHelper.study(id, result(studied));
        // The study call reaches the page but gets no answer back, so the result slot stays empty.
        assertTrue(callPostedToPage());
        assertNull(studied[0]);
        // status query by device list: relay devices ask their gateway's memory (the model map is
        // what the logic scripts leave in the preferences)
        PreferencesHelper.saveData("JS_CONTROL_MODEL_MAP", Collections.singletonMap("dev_Relay", "relay_mem_1"));
        DeviceClient.queryDeviceStatusByDevList(Collections.singletonList(device(1, "dev_Relay", ID1)));
        assertTrue(callPostedToPage());
        assertTrue(gateways.gateway(ID1).received.isEmpty());
    }

    @Test
    public void equalBeansHashAlikeAndSavedGatewaysReachTheUdpLibrary() {
        long id = device(1, "dev_Light", ID1).getDevice_id();
        // Two separate reads of the same row must be equal and hash alike, or the set would hold
        // two entries.
        assertEquals(1, new HashSet<>(Arrays.asList(DataClient.getDeviceById(id), DataClient.getDeviceById(id))).size());
        DataClient.addFuncInfo(new SXFuncInfo(3, "01", 0, 0, "开", "btn", 0, null, id));
        SXFuncInfo func = DataClient.getFuncInfoListByDeviceId(id).get(0);
        // The same holds for a function read by list and then read by id.
        assertTrue(new HashSet<>(Collections.singletonList(func)).contains(DataClient.getFuncInfoById(func.getFuncId())));
        // a saved gateway has no config max; the UDP library's gateway table reads it as null
        gateway(ID2, "N");
        DevInfo row = new DBTool().query_tableGate_ByZKID(null, ID2);
        assertEquals(ID2, row.zk_id);
        assertNull(row.zk_config_max);
    }

    @Test
    public void defaultJsHandlerIsTheOneGiven() throws Exception {
        BridgeHandler given = (data, function) -> function.onCallBack(data);
        WebViewBridge.setDefaultHandler(given);
        // The handler is read back by reflection from the BridgeWebView inside the bridge
        // singleton, to show that setDefaultHandler installs the very object it was given.
        Field webView = WebViewBridge.class.getDeclaredField("webView");
        Field handler = BridgeWebView.class.getDeclaredField("defaultHandler");
        webView.setAccessible(true);
        handler.setAccessible(true);
        assertSame(given, handler.get(webView.get(WebViewBridge.getInstance())));
    }

    @Test
    public void anUnknownApiReachesTheFailCallback() throws Exception {
        Object[] got = new Object[1];
        // An API name with no handler ends in onFail with NoSuchMethodException. The slot is
        // checked right after post, so the failure must be delivered before post returns.
        new HttpReq().post("noSuchApi", new HashMap<String, String>(), SXSDownProfileInfo.class, new SXSOnHttpResponse<SXSDownProfileInfo>() {
            public void onSuccess(SXSDownProfileInfo response) { got[0] = response; }
            public void onFail(Throwable t) { got[0] = t; }
        });
        assertTrue(got[0] instanceof NoSuchMethodException);
    }
}
