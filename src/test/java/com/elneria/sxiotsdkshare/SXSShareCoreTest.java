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
import com.elneria.sxiotsdkshare.devicehelpers.SXSFloorWarmHelper;
import com.elneria.sxiotsdkshare.interfaces.SXSJSHelperInterface;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;
import com.elneria.sxiotsdkshare.listener.SXSOnJsLoadCompleteImpl;
import com.elneria.sxiotsdkshare.listener.SXSOnStatusChangeListener;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SXSShareCoreTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestBed.wire();
        SXSGlobalBridge.getInstance().onStatusChangeListener = (SXSOnStatusChangeListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{SXSOnStatusChangeListener.class},
                (p, m, a) -> events.add(m.getName() + " " + a[a.length - 1]));
        SXSDataClient.initSdkData();
    }

    private static void waitFor(List<String> list, String prefix) throws InterruptedException {
        for (int i = 0; i < 100 && list.stream().noneMatch(s -> s.startsWith(prefix)); i++) {
            Thread.sleep(50);
        }
    }

    private static SXSDeviceInfo device(String profileId, long roomId, String zkId) {
        SXSDeviceInfo dev = new SXSDeviceInfo(profileId, roomId, "灯", null, "dev_Light");
        dev.setZk_id(zkId);
        SXSDataClient.addDevice(dev);
        return dev;
    }

    private static void gateway(String zkId, String enable) {
        SXSGateWayInfo gw = new SXSGateWayInfo(zkId);
        gw.setProfileId(SXSDataClient.getCurrentProfileId());
        gw.setZkEnable(enable);
        SXSDataClient.addGatewayInfo(gw);
    }

    @Test
    public void startUpCreatesTablesAndCompletesWithoutScripts() throws Exception {
        SXSIoTSDK.init("appId", "secret");
        ShadowLooper.idleMainLooper();
        assertTrue(WebViewBridge.isInit());
        assertEquals("127.0.0.1", NetworkUtils.getIPAddress(SDKConfig.GLOBAL_CONTEXT));
        waitFor(SdkTestBed.udpCalls, "start_connectNetDev_all");
        assertEquals(Arrays.asList("udpLibInit", "reset_dev_paramAll", "start_connectNetDev_all"), SdkTestBed.udpCalls);
        SXSDataMapCursor c = SXSGlobalBridge.getInstance().dbHelper.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'android_metadata' AND name <> 'sqlite_sequence'");
        assertEquals(12, c.getCount());
        assertEquals("00000000", SXSDataClient.getCurrentProfileId());
        assertEquals("客厅", SXSDataClient.getRoomInfoList().get(0).getRoomName());
    }

    @Test
    public void profileSwitchAndRemoveCascade() {
        SXSDataClient.addProfile(new SXSProfileInfo("p2", "二号"));
        SXSDataClient.setCurrentProfile("p2");
        assertEquals("p2", SXSDataClient.getCurrentProfileId());
        int current = 0;
        for (SXSProfileInfo p : SXSDataClient.getProfiles()) {
            current += p.getIsCurrent();
        }
        assertEquals(1, current);
        SXSDataClient.addRoom(new SXSRoomInfo("p2", 5L, "卧室"));
        SXSDeviceInfo dev = device("p2", 5L, "zk");
        assertEquals(1, SXSDataClient.getRoomInfoList().size());
        assertEquals("灯", SXSDataClient.getDeviceById(dev.getDevice_id()).getDevice_name());

        SXSDataClient.removeProfileById("p2");
        assertTrue(SXSDataClient.getRoomInfoList("p2").isEmpty());
        assertNull(SXSDataClient.getDeviceById(dev.getDevice_id()));
        assertEquals(1, SXSDataClient.getRoomInfoList("00000000").size());
    }

    @Test
    public void removeGatewayRemovesItsDevicesAndFunctions() {
        gateway("zkA", "Y");
        gateway("zkB", "Y");
        assertTrue(SdkTestBed.udpCalls.contains("set_dev_param_andRun"));
        SXSDeviceInfo a = device("00000000", 1L, "zkA");
        SXSDeviceInfo b = device("00000000", 1L, "zkB");
        SXSDataClient.addFuncInfo(new SXSFuncInfo(0, "01", 0, 0, "开", "btn", 0, null, a.getDevice_id()));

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
        SXSDeviceClient.enableMultiGateway("zkC", 2);
        assertEquals(2, SXSDataClient.getGatewayData().size());
        assertTrue(SdkTestBed.udpCalls.contains("del_dev_paramAndState zkA"));
    }

    @Test
    public void whereClausesOrAndAllAndMismatch() {
        for (long id = 11; id <= 13; id++) {
            SXSDataClient.addRoom(new SXSRoomInfo("w", id, "r'" + id));
        }
        SXSDBHelper.delete("room", new String[]{"room_id"}, new String[]{"11", "12"});
        assertEquals(1, SXSDataClient.getRoomInfoList("w").size());
        SXSContentValues cv = new SXSContentValues();
        cv.put("room_name", "x'y");
        SXSDBHelper.update("room", cv, new String[]{"PROFILE_ID", "room_name"}, new String[]{"w", "r'13"});
        assertEquals("x'y", SXSDataClient.getRoomInfoList("w").get(0).getRoomName());
        SXSDBHelper.delete("room", new String[]{"PROFILE_ID", "room_id"}, new String[]{"w"});
        assertEquals(1, SXSDataClient.getRoomInfoList("w").size());
        SXSDBHelper.update("room", cv, null, null);
        assertEquals("x'y", SXSDataClient.getRoomInfoList("00000000").get(0).getRoomName());
    }

    @Test
    public void cursorNullAndTextNumberColumns() {
        SXSDeviceInfo dev = SXSDataClient.getDeviceById(device("00000000", 1L, null).getDevice_id());
        assertEquals(Long.valueOf(0), dev.getDevice_port());
        assertNull(dev.getZk_id());
        Map<String, Object> row = new HashMap<>();
        row.put("code", "07");
        row.put("id", 5L);
        row.put("name", "abc");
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
        SXSDeviceClient.cacheDevStat(dev, new HashMap<String, Object>(Collections.singletonMap("openClose", "close")));
        assertTrue(events.get(0).startsWith("onDevsStatusChange {" + id + "={openClose=close}"));
        SXSFloorWarmHelper.open(id);
        assertEquals("open", SXSCacheUtil.getStatusCacheById(id).get("openClose"));
        waitFor(SdkTestBed.udpCalls, "send_asyn");
        ((SXSUdpClientCallBack) SdkTestBed.lastSendArgs[1]).callBackResult(new SXSUdpClientBack("300005", "offline"));
        assertEquals("close", SXSCacheUtil.getStatusCacheById(id).get("openClose"));
        assertEquals("onDevCtrlError offline", events.get(1));
    }

    @Test
    public void gatewayStateEventOnFirstSightAndOnChange() {
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, true));
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, true));
        SXSCacheUtil.cacheGatewayStatus(new SXSCacheGateway(false, "zkS", "127.0.0.1", 55555, false));
        assertEquals(2, events.size());
        assertFalse(SXSDeviceClient.getGatewayStatCache("zkS").isOnLine());
    }

    @Test
    public void xlogWritesLogcatAndDailyFile() throws Exception {
        Field writer = XLog.class.getDeclaredField("printWriter");
        writer.setAccessible(true);
        writer.set(null, null);
        XLog.i("T", "hello %s", "log", 1);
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
        SXSGlobalBridge.getInstance().jsHelper = (SXSJSHelperInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SXSJSHelperInterface.class}, (p, m, a) -> {
                    if (m.getName().equals("callHandler")) {
                        ((SXSCallBackFunction) a[2]).onCallBack(replies.getOrDefault((String) a[0], "{}"));
                    }
                    return m.getReturnType() == boolean.class ? true : null;
                });
        new SXSOnJsLoadCompleteImpl().success();
        assertEquals("relay_mem_1", SXSDeviceClient.getModelByDeviceType("dev_Relay"));
        assertEquals("", SXSDeviceClient.getModelByDeviceType("dev_Light"));
        assertEquals("control_switch_1", SXSCacheUtil.getJsDeviceConfig("dev_Light").getControlType());
        List<SXSCategoryData> groups = SXSDataClient.getCategoryData("gateway");
        assertEquals("安防", groups.get(0).getCateName());
        assertEquals("12", groups.get(0).getCateDevList().get(0).getCateSort());
    }

    @Test
    public void consoleErrorDropsNewestScriptVersion() throws Exception {
        File version = new File(SXSGlobalBridge.JS_BRIDGE_JS_PATH, "7/sub");
        assertTrue(version.mkdirs() && new File(version, "a.js").createNewFile());
        SXSJsBridgeHandler.getInstance().handleConsoleMessage("ERROR", "boom");
        assertFalse(version.getParentFile().exists());
        assertArrayEquals(new String[]{"7"}, SXSGlobalBridge.getInstance().cacheHelper.getData("JS_VERSION_DISAVAILABLE", String[].class));
    }
}
