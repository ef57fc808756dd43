/*
 * Exercises the shared SDK layer on a Robolectric database: profiles, rooms, gateways, devices and
 * functions through SXSDataClient, multi-gateway enabling, infrared and floor-heating control
 * round trips, the token dispatcher, SXSDBHelper where clauses, SXSDataMapCursor conversions, XLog
 * output and the JS bridge configuration replies. setUp wires SXSGlobalBridge with SdkTestBed,
 * replaces its status listener with a recording proxy and then initialises the SDK data. UDP sends
 * never leave the process: the tests read the recorded call names and play the gateway's reply
 * themselves by invoking the SXSUdpClientCallBack captured in SdkTestBed.lastSendArgs.
 */
package com.elneria.sxiotsdkshare;

import static org.junit.Assert.*;

import android.app.Application;

import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.common.WebViewBridge;
import com.elneria.sxiotsdk.utils.NetworkUtils;
import com.elneria.sxiotsdk.utils.XLog;
import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.beans.*;
import com.elneria.sxiotsdkshare.devicehelpers.SXSAirConditionHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSDevInfraredHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSFloorWarmHelper;
import com.elneria.sxiotsdkshare.devicehelpers.SXSLsNewWindHelper;
import com.elneria.sxiotsdkshare.interfaces.SXSJSHelperInterface;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.listener.SXSOnJsLoadCompleteImpl;
import com.elneria.sxiotsdkshare.listener.SXSOnStatusChangeListener;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;
import com.elneria.sxiotsdkshare.utils.SXSRandomUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSInfraredDevTool;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSTokenDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongConsumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SXSShareCoreTest {
    /**
     * A CopyOnWriteArrayList, so listener calls from SDK worker threads can add entries while the
     * test reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestBed.wire();
        // Each listener call is recorded as its method name plus its last argument, e.g.
        // 'onDevCtrlError offline'; tests compare these strings by position.
        SXSGlobalBridge.getInstance().onStatusChangeListener = (SXSOnStatusChangeListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{SXSOnStatusChangeListener.class},
                (p, m, a) -> events.add(m.getName() + " " + a[a.length - 1]));
        SXSDataClient.initSdkData();
    }

    /**
     * Polls every 50 ms for up to 100 rounds (about 5 s) until an entry starts with prefix. It
     * returns silently on timeout, so the assertion that follows reports the failure. It does not
     * run the main looper.
     */
    private static void waitFor(List<String> list, String prefix) throws InterruptedException {
        for (int i = 0; i < 100 && list.stream().noneMatch(s -> s.startsWith(prefix)); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Adds a light device named '灯' to the given profile, room and gateway and returns the same
     * bean; the tests then use its getDevice_id.
     */
    private static SXSDeviceInfo device(String profileId, long roomId, String zkId) {
        SXSDeviceInfo dev = new SXSDeviceInfo(profileId, roomId, "灯", null, "dev_Light");
        dev.setZk_id(zkId);
        SXSDataClient.addDevice(dev);
        return dev;
    }

    /**
     * Registers a gateway in the current profile; the tests pass 'Y' or 'N' as the zkEnable flag.
     */
    private static void gateway(String zkId, String enable) {
        SXSGateWayInfo gw = new SXSGateWayInfo(zkId);
        gw.setProfileId(SXSDataClient.getCurrentProfileId());
        gw.setZkEnable(enable);
        SXSDataClient.addGatewayInfo(gw);
    }

    @Test
    public void startUpCreatesTablesAndCompletesWithoutScripts() throws Exception {
        SXSIoTSDK.init("appId", "secret");
        // Runs the tasks init posted to the main looper before WebViewBridge is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(WebViewBridge.isInit());
        assertEquals("127.0.0.1", NetworkUtils.getIPAddress(SDKConfig.GLOBAL_CONTEXT));
        waitFor(SdkTestBed.udpCalls, "start_connectNetDev_all");
        // Start-up must call the UDP helper exactly in this order: init the library, reset every
        // device's params, then connect to all of them.
        assertEquals(Arrays.asList("udpLibInit", "reset_dev_paramAll", "start_connectNetDev_all"), SdkTestBed.udpCalls);
        // Leaves out Android's metadata table and SQLite's autoincrement table, so 12 counts only
        // the tables the SDK created.
        SXSDataMapCursor c = SXSGlobalBridge.getInstance().dbHelper.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'android_metadata' AND name <> 'sqlite_sequence'");
        assertEquals(12, c.getCount());
        // After init the default profile '00000000' is current and its first room is '客厅'.
        assertEquals("00000000", SXSDataClient.getCurrentProfileId());
        assertEquals("客厅", SXSDataClient.getRoomInfoList().get(0).getRoomName());
    }

    @Test
    public void profileSwitchAndRemoveCascade() {
        SXSDataClient.addProfile(new SXSProfileInfo("p2", "二号"));
        SXSDataClient.setCurrentProfile("p2");
        assertEquals("p2", SXSDataClient.getCurrentProfileId());
        // isCurrent is summed over all profiles; a total of 1 proves the switch left exactly one
        // profile current.
        int current = 0;
        for (SXSProfileInfo p : SXSDataClient.getProfiles()) {
            current += p.getIsCurrent();
        }
        assertEquals(1, current);
        SXSDataClient.addRoom(new SXSRoomInfo("p2", 5L, "卧室"));
        SXSDeviceInfo dev = device("p2", 5L, "zk");
        assertEquals(1, SXSDataClient.getRoomInfoList().size());
        assertEquals("灯", SXSDataClient.getDeviceById(dev.getDevice_id()).getDevice_name());

        // Removing the profile also removes its rooms and devices, while the default profile keeps
        // its single room.
        SXSDataClient.removeProfileById("p2");
        assertTrue(SXSDataClient.getRoomInfoList("p2").isEmpty());
        assertNull(SXSDataClient.getDeviceById(dev.getDevice_id()));
        assertEquals(1, SXSDataClient.getRoomInfoList("00000000").size());
    }

    @Test
    public void removeGatewayRemovesItsDevicesAndFunctions() {
        gateway("zkA", "Y");
        gateway("zkB", "Y");
        // Adding an enabled gateway pushes its params to the UDP layer.
        assertTrue(SdkTestBed.udpCalls.contains("set_dev_param_andRun"));
        SXSDeviceInfo a = device("00000000", 1L, "zkA");
        SXSDeviceInfo b = device("00000000", 1L, "zkB");
        SXSDataClient.addFuncInfo(new SXSFuncInfo(0, "01", 0, 0, "开", "btn", 0, null, a.getDevice_id()));

        // Only zkA's device and that device's function go; zkB's device stays.
        SXSDataClient.removeGateway("zkA");
        assertNull(SXSDataClient.getGatewayInfoByZkId("zkA"));
        assertNull(SXSDataClient.getDeviceById(a.getDevice_id()));
        assertTrue(SXSDataClient.getFuncInfoListByDeviceId(a.getDevice_id()).isEmpty());
        assertNotNull(SXSDataClient.getDeviceById(b.getDevice_id()));
    }

    @Test
    public void enableMultiGatewayKeepsUpToMax() {
        gateway("zkA", "Y");
        gateway("zkB", "N");
        SXSDeviceClient.enableMultiGateway("zkB", 2);
        assertEquals(2, SXSDataClient.getGatewayData().size());
        gateway("zkC", "N");
        // Worked through with max 2: A plus enabling B gives 2 gateways. Enabling C still leaves 2
        // and removes zkA from the UDP layer. Enabling A again sets it back to 'Y' and the count
        // stays 2.
        SXSDeviceClient.enableMultiGateway("zkC", 2);
        assertEquals(2, SXSDataClient.getGatewayData().size());
        assertTrue(SdkTestBed.udpCalls.contains("del_dev_paramAndState zkA"));
        SXSDeviceClient.enableMultiGateway("zkA", 2);
        assertEquals("Y", SXSDataClient.getGatewayInfoByZkId("zkA").getZkEnable());
        assertEquals(2, SXSDataClient.getGatewayData().size());
    }

    /** what a listener got: the result, or the exception's class name */
    private <T> SXSOnDataLoadedListener<T> recorder(List<Object> got) {
        // Answers are appended in call order, so one list comparison checks both how many answers
        // came and what they were.
        return new SXSOnDataLoadedListener<T>() {
            public void success(T back) { got.add(back); }
            public void fail(Exception e) { got.add(e.getClass().getSimpleName()); }
        };
    }

    @Test
    public void removeDeviceAnswersAndUnknownInfraredGatewayListsNothing() {
        SXSDeviceInfo dev = device("00000000", 1L, "zkA");
        List<Object> got = new ArrayList<>();
        // removeDevice answers before returning: the removed device is in the list right after the
        // call.
        SXSDeviceClient.removeDevice(dev.getDevice_id(), recorder(got));
        assertEquals(Collections.singletonList(dev), got);
        assertNull(SXSDataClient.getDeviceById(dev.getDevice_id()));
        // A gateway id that matches no infrared gateway gives an empty list, not null.
        assertTrue(SXSDataClient.getInfraredDevByGatewayId(dev.getDevice_id()).isEmpty());
    }

    @Test
    public void infraredFanModeAndCommandReplyWithoutState() throws Exception {
        // For the '模式-送风' entry, parsing its code as cmd1 must give mode '送风'.
        for (SXSFuncInfo f : SXSInfraredDevTool.getAirConditionChooseList()) {
            if (f.getFuncName().equals("模式-送风")) {
                assertEquals("送风", SXSInfraredDevTool.parseAirParam(Collections.singletonMap("cmd1", f.getFuncCode())).get("mode"));
            }
        }
        SXSDeviceInfo dev = new SXSDeviceInfo("00000000", 1L, "空调", null, "dev_Custom_infrare2");
        dev.setZk_id("zkA");
        SXSDataClient.addDevice(dev);
        SXSFuncInfo func = new SXSFuncInfo(0, "B1", 0, 0, "制冷", "btn", 0, null, dev.getDevice_id());
        SXSDataClient.addFuncInfo(func);
        List<Object> got = new CopyOnWriteArrayList<>();
        // Runs the same control twice, replying once with a null resultMap and once with an empty
        // one; each time the listener must fail with SXSDevCallbackException.
        for (Map<String, Object> map : Arrays.asList(null, new HashMap<String, Object>())) {
            // Cleared each round so that waitFor and lastSendArgs refer to this round's send, not
            // the previous one.
            SdkTestBed.udpCalls.clear();
            SXSDevInfraredHelper.control(dev.getDevice_id(), func.getFuncId(), recorder(got));
            waitFor(SdkTestBed.udpCalls, "send_asyn");
            // The reply carries code '100001' with message 'ok'; only its resultMap changes
            // between rounds.
            SXSUdpClientBack back = new SXSUdpClientBack("100001", "ok");
            back.resultMap = map;
            ((SXSUdpClientCallBack) SdkTestBed.lastSendArgs[1]).callBackResult(back);
        }
        assertEquals(Arrays.asList("SXSDevCallbackException", "SXSDevCallbackException"), got);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void queryOfBusyDeviceGivesTypeTokenBack() throws Exception {
        // Reads the dispatcher's private tokenTime map by reflection. The test locks the map
        // around each access because the SDK works on other threads while the test reads and
        // writes it.
        Field field = SXSTokenDispatcher.class.getDeclaredField("tokenTime");
        field.setAccessible(true);
        Map<String, Long> times = (Map<String, Long>) field.get(SXSTokenDispatcher.getInstance());
        for (LongConsumer query : Arrays.<LongConsumer>asList(SXSAirConditionHelper::query, SXSFloorWarmHelper::query, SXSLsNewWindHelper::query)) {
            // Each of the three query helpers gets its own fresh light device.
            long id = device("00000000", 1L, "zkA").getDevice_id();
            synchronized (times) {
                // Removing the type entry first ensures the loop below sees a value written by
                // this query.
                times.remove("dev_Light");
            }
            // a control of this device holds its token
            SXSTokenDispatcher.getInstance().isTokenUse(String.valueOf(id));
            // The query runs while the device's token is held; the test expects it to set the
            // 'dev_Light' type token to 0.
            query.accept(id);
            Long typeToken = null;
            // Polls up to 40 times 50 ms, about 2 s, until the type token reads 0.
            for (int i = 0; i < 40 && !Long.valueOf(0).equals(typeToken); i++) {
                Thread.sleep(50);
                synchronized (times) {
                    typeToken = times.get("dev_Light");
                }
            }
            assertEquals(Long.valueOf(0), typeToken);
        }
        // None of the three queries on a busy device reached a UDP send.
        assertFalse(SdkTestBed.udpCalls.contains("send_asyn"));
    }

    @Test
    public void equalBeansHashAlikeAndRandomStringsDiffer() {
        Set<Object> set = new HashSet<>();
        for (String name : new String[]{"灯", "台灯"}) {
            SXSDeviceInfo dev = new SXSDeviceInfo("p", 5L, name, null, "dev_Light");
            dev.setDevice_id(9L);
            set.add(dev);
            set.add(new SXSFuncInfo(7, 0, "01", 0, 0, name, "btn", 0, null, 9L));
        }
        // Four adds leave two entries: each second device and function bean, differing from the
        // first only in name, was treated as equal to it.
        assertEquals(2, set.size());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            // Twenty 8-character random strings must all differ.
            ids.add(SXSRandomUtil.str(8));
        }
        assertEquals(20, ids.size());
    }

    @Test
    public void whereClausesOrAndAllAndMismatch() {
        for (long id = 11; id <= 13; id++) {
            // Room names such as r'11 contain a quote to check that the where clauses escape
            // values.
            SXSDataClient.addRoom(new SXSRoomInfo("w", id, "r'" + id));
        }
        // One column with two values is joined with OR: rooms 11 and 12 are deleted and room 13 is
        // left.
        SXSDBHelper.delete("room", new String[]{"room_id"}, new String[]{"11", "12"});
        assertEquals(1, SXSDataClient.getRoomInfoList("w").size());
        SXSContentValues cv = new SXSContentValues();
        cv.put("room_name", "x'y");
        // Two columns with two values are joined with AND; the quotes in r'13 and x'y must be
        // escaped for the match and the update to work.
        SXSDBHelper.update("room", cv, new String[]{"PROFILE_ID", "room_name"}, new String[]{"w", "r'13"});
        assertEquals("x'y", SXSDataClient.getRoomInfoList("w").get(0).getRoomName());
        // Two columns but only one value: the mismatch deletes nothing, so room 13 remains.
        SXSDBHelper.delete("room", new String[]{"PROFILE_ID", "room_id"}, new String[]{"w"});
        assertEquals(1, SXSDataClient.getRoomInfoList("w").size());
        // Null columns and values update every room, so even the default profile's first room is
        // renamed.
        SXSDBHelper.update("room", cv, null, null);
        assertEquals("x'y", SXSDataClient.getRoomInfoList("00000000").get(0).getRoomName());
    }

    @Test
    public void cursorNullAndTextNumberColumns() {
        // Device added without a gateway: read back, its unset port is 0 and its zk_id stays null.
        SXSDeviceInfo dev = SXSDataClient.getDeviceById(device("00000000", 1L, null).getDevice_id());
        assertEquals(Long.valueOf(0), dev.getDevice_port());
        assertNull(dev.getZk_id());
        Map<String, Object> row = new HashMap<>();
        row.put("code", "07");
        row.put("id", 5L);
        row.put("name", "abc");
        // The map cursor converts between types: the string '07' reads as int 7, the long 5 as
        // '5', and the non-numeric 'abc' as long 0.
        SXSDataMapCursor c = new SXSDataMapCursor(Collections.singletonList(row));
        assertTrue(c.moveToFirst());
        assertEquals(7, c.getInt("code"));
        assertEquals("5", c.getString("id"));
        assertEquals(0, c.getLong("name"));
        assertFalse(c.moveToNext());
    }

    @Test
    public void failedControlRollsBackToReportedStatus() throws Exception {
        SXSDeviceInfo dev = device("00000000", 1L, "zkA");
        long id = dev.getDevice_id();
        // Caching a reported 'close' status sends onDevsStatusChange with that status as the first
        // event.
        SXSDeviceClient.cacheDevStat(dev, new HashMap<String, Object>(Collections.singletonMap("openClose", "close")));
        assertTrue(events.get(0).startsWith("onDevsStatusChange {" + id + "={openClose=close}"));
        // open writes 'open' to the status cache before the gateway has answered.
        SXSFloorWarmHelper.open(id);
        assertEquals("open", SXSCacheUtil.getStatusCacheById(id).get("openClose"));
        waitFor(SdkTestBed.udpCalls, "send_asyn");
        ((SXSUdpClientCallBack) SdkTestBed.lastSendArgs[1]).callBackResult(new SXSUdpClientBack("300005", "offline"));
        // A reply with code '300005' and message 'offline' puts back the last reported 'close' and
        // sends onDevCtrlError with the reply message.
        assertEquals("close", SXSCacheUtil.getStatusCacheById(id).get("openClose"));
        assertEquals("onDevCtrlError offline", events.get(1));
    }

    @Test
    public void gatewayStateEventOnFirstSightAndOnChange() {
        // The same status twice and then a change give 2 events: one on first sight and one on the
        // change, none for the repeat.
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, true));
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, true));
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, false));
        assertEquals(2, events.size());
        assertFalse(SXSDeviceClient.getGatewayStatCache("zkS").isOnLine());
    }

    @Test
    public void xlogWritesLogcatAndDailyFile() throws Exception {
        // Clearing XLog's cached printWriter makes the next log call open today's file, which is
        // expected to start with a versionName header.
        Field writer = XLog.class.getDeclaredField("printWriter");
        writer.setAccessible(true);
        writer.set(null, null);
        XLog.i("T", "hello %s", "log", 1);
        // The file name is log_android_sdk_ followed by today's date as yyyyMMdd.
        File file = new File(SDKConfig.LOG_PATH, "log_android_sdk_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.startsWith("versionName:") && text.contains("XLog:T: \t[INFO] hello log"));
        assertTrue(ShadowLog.getLogsForTag("XLog:T").get(0).msg.contains("hello log"));
    }

    @Test
    public void jsConfigRepliesFillCachesAndCategories() {
        Map<String, String> replies = new HashMap<>();
        replies.put("jsHandler_device_config", "{\"dev_Light\":{\"controlType\":\"control_switch_1\"}}");
        replies.put("jsHandler_controlModel_map", "{\"dev_Relay\":\"relay_mem_1\"}");
        replies.put("jsHandler_data_cateData", "{\"gateway\":{\"12\":[{\"cateCode\":\"c1\",\"cateName\":\"安防\",\"deviceType\":\"dev_Door\"}]}}");
        // The jsHelper proxy answers every callHandler at once with the canned reply for that
        // handler name, or '{}', and returns true for methods that return boolean.
        SXSGlobalBridge.getInstance().jsHelper = (SXSJSHelperInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SXSJSHelperInterface.class}, (p, m, a) -> {
                    if (m.getName().equals("callHandler")) {
                        ((SXSCallBackFunction) a[2]).onCallBack(replies.getOrDefault(a[0], "{}"));
                    }
                    return m.getReturnType() == boolean.class ? true : null;
                });
        // Because the proxy answers inline, the caches are already filled when success returns and
        // can be checked right away.
        new SXSOnJsLoadCompleteImpl().success();
        assertEquals("relay_mem_1", SXSDeviceClient.getModelByDeviceType("dev_Relay"));
        // dev_Light has no controlModel entry, so its model is the empty string.
        assertEquals("", SXSDeviceClient.getModelByDeviceType("dev_Light"));
        assertEquals("control_switch_1", SXSCacheUtil.getJsDeviceConfig("dev_Light").getControlType());
        List<SXSCategoryData> groups = SXSDataClient.getCategoryData("gateway");
        assertEquals("安防", groups.get(0).getCateName());
        // The key '12' of the gateway category map becomes the cateSort of the device listed under
        // it.
        assertEquals("12", groups.get(0).getCateDevList().get(0).getCateSort());
    }

    @Test
    public void consoleErrorDropsNewestScriptVersion() throws Exception {
        // Creates script version '7' with a nested file. An ERROR console message must delete the
        // whole version directory and record '7' under JS_VERSION_DISAVAILABLE.
        File version = new File(SXSGlobalBridge.JS_BRIDGE_JS_PATH, "7/sub");
        assertTrue(version.mkdirs() && new File(version, "a.js").createNewFile());
        SXSJsBridgeHandler.getInstance().handleConsoleMessage("ERROR", "boom");
        assertFalse(version.getParentFile().exists());
        assertArrayEquals(new String[]{"7"}, SXSGlobalBridge.getInstance().cacheHelper.getData("JS_VERSION_DISAVAILABLE", String[].class));
    }
}
