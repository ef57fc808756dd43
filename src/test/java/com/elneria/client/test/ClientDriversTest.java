/*
 * End-to-end tests of the desktop UDP client. GatewayStandIn answers as gateways ZK and ZK2,
 * MariaDB holds the device rows, and the Test_* driver classes send commands. Their effect is
 * checked in each gateway's devices map and in the database. Methods run in name order because
 * state carries over between them. The first relies on ZK being connected, and the last calls
 * initAndroid with the "2b45" key that ZK2 comes from. The error-code test swaps in a scripted
 * JSInterface and restores JSTool at its end.
 */
package com.elneria.client.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dallazo.comm.lang.PathTool;
import com.elneria.busi.bean.Tabledev;
import com.elneria.busi.db.DBTool;
import com.elneria.busi.db.MySQLTest;
import com.elneria.busi.js.JSInterface;
import com.elneria.busi.js.JSTool;
import com.elneria.busi.js.JsCallBackFunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.test2.Test_0_Connect_new;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientRun;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.stubs.GatewayStandIn;

/** The desktop drivers as their mains join them, against the gateway stand-in and MariaDB. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientDriversTest {
	static final String ZK = Test_0_Connect.zk_1[0];
	/**
	 * Derived from the same "2b45" key that the last test passes to
	 * Test_0_Connect_new.initAndroid.
	 */
	static final String ZK2 = Test_0_Connect_new.getZKFirst("2b45")[0];
	/**
	 * DeviceDriversTest reuses this singleton and waitFor.
	 */
	static final MySQLTest DB = MySQLTest.getInstance();
	static GatewayStandIn gateways;

	@BeforeClass
	public static void start() throws Exception {
		// Deletes leftover rows of both gateways from device and dev_info, so device ids start
		// fresh. Only ZK then gets a dev_info row.
		for (String table : new String[] { "device", "dev_info" }) {
			DB.executeUpdate("delete from " + table + " where zk_id in (?,?)", new Object[] { ZK, ZK2 });
		}
		DB.executeUpdate("insert into dev_info (zk_id, zk_serip, zk_version, zk_enable) values (?,?,?,?)", new Object[] { ZK, "127.0.0.1", "1", "Y" });
		gateways = new GatewayStandIn(Arrays.asList(ZK, ZK2));
		// Set before initAndroid so anything loaded from the class path is found under
		// target/classes.
		PathTool.getInstance().setClassPath(new File("target/classes").getAbsolutePath() + "/");
		Test_0_Connect.initAndroid();
	}

	@AfterClass
	public static void stop() {
		UdpClientTool.stop_server(null);
		gateways.stop();
	}

	/**
	 * Polls up to 50 times at 100 ms, about five seconds, and stops early once the condition
	 * holds. The closing assert turns a timeout into a test failure instead of a silent pass.
	 */
	static void waitFor(BooleanSupplier ok) throws InterruptedException {
		for (int i = 0; i < 50 && !ok.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(ok.getAsBoolean());
	}

	static Tabledev row(String deviceId) {
		return new DBTool().query_tableDev_listByZkidSubid(null, ZK, deviceId);
	}

	/** runs first, while gateway ZK is the one connected */
	@Test
	public void blockingRunWaitsForTheReplyAndTakesTheDevicesOfItsType() throws Exception {
		// addDevInfo returns the new device id. Passing true makes run wait for the reply, after
		// which the gateway holds "on" at "2002-01", the device_code and route index joined by
		// "-".
		String id = "" + new DBTool().addDevInfo(ZK, "1", "1", "1", "ic_d_light", "dev_Light", Map.of("device_code", "2002", "device_route_index", "01"));
		UdpParamClient p = new UdpClientRun(UdpClientAction.quickInitAction(ZK, id, "dev_Light", "devThis", "control_switch_1", "", "on"), null, true).run();
		assertEquals("100001", p.udpClientBack.resultCode);
		assertEquals("on", gateways.gateway(ZK).devices.get("2002-01"));
		// A null device id with devType selects every dev_Light device of gateway ZK. The
		// just-added device is expected first in tabledevList.
		p = UdpClientRun.gen_paramCust(UdpClientAction.quickInitAction(ZK, null, "dev_Light", "devType", "control_switch_1", "", "on"));
		assertEquals(id, "" + ((Tabledev) p.configMap.get("tabledevList").get(0)).device_id);
	}

	@Test
	public void connectedGatewayLearnsDevicesAndTakesControl() throws Exception {
		// Confirms ZK is still the connected gateway after the first test.
		assertTrue(UdpClientTool.get_netDev_state(ZK).isOnline());
		// The study run finishes in the background and sets deviceId once the learned device is
		// saved, hence the wait before reading its row.
		Test_13_bodyChange.run(null, "study");
		waitFor(() -> Test_13_bodyChange.deviceId != null);
		Tabledev body = row(Test_13_bodyChange.deviceId);
		assertEquals("dev_BodyInduction", body.device_type);
		assertEquals("ic_body_sensor", body.device_icon);
		// Same address form as "2002-01" above. Four different drivers below set values on this
		// one address through the learned device id.
		String address = body.device_code + "-" + body.device_route_index;
		assertEquals("off", gateways.gateway(ZK).devices.get(address));

		Test_14_sensor.run(null, "temp_study");
		waitFor(() -> Test_14_sensor.deviceId != null);
		assertNotNull(row(Test_14_sensor.deviceId).device_code);

		// Only the first control is awaited. The later ones are asserted with no wait, so the test
		// expects those run methods to return only after the gateway holds the new value.
		Test_11_switch_relay.run(Test_13_bodyChange.deviceId, "on");
		waitFor(() -> "on".equals(gateways.gateway(ZK).devices.get(address)));
		Test_12_switch_hotel.run(Test_13_bodyChange.deviceId, "off");
		assertEquals("off", gateways.gateway(ZK).devices.get(address));
		Test_21_curtain_relay.run(Test_13_bodyChange.deviceId, "stop");
		assertEquals("stop", gateways.gateway(ZK).devices.get(address));
		Test_31_nather_relay1.run(Test_13_bodyChange.deviceId, "middle");
		assertEquals("middle", gateways.gateway(ZK).devices.get(address));
	}

	@Test
	public void errorCodesReachTheCallback() throws Exception {
		final List<String> codes = new CopyOnWriteArrayList<>();
		final String[] jsAnswer = { null };
		// The first send uses a gateway id that start() never registered, and the second sends the
		// value "dim". Both codes are asserted straight after the sends with no wait, so these
		// callbacks must already have run before send_asyn returned.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction("ffffffffffffffffffffffffffffffff", "1", "dev_Light", "devThis",
				"control_switch_1", "", "on"), b -> codes.add(b.resultCode));
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK, "1", "dev_Light", "devThis", "control_switch_1", "", "dim"),
				b -> codes.add(b.resultCode));
		assertEquals(Arrays.asList("300005", "300003"), codes);

		// While jsAnswer[0] is null, the param handler calls back with null, and the send is
		// expected to end with 300002.
		UdpClientTool.set_interface(null, new JSInterface() {
			public void jsHandler_param(String param, JsCallBackFunc cb) {
				cb.onCallBack(jsAnswer[0]);
			}

			public void jsHandler_result(String value, JsCallBackFunc cb) {
				cb.onCallBack("{\"resultCode\":\"100001\"}");
			}
		}, new DBTool());
		codes.clear();
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK, "1", "dev_Light", "devThis", "control_switch_1", "", "on"),
				b -> codes.add(b.resultCode));
		assertEquals(Arrays.asList("300002"), codes);
		// a reply of another type than the expected one is not taken as the answer
		jsAnswer[0] = "{\"feCode\":\"100001\",\"feCmd\":\"c006c0a801052766000800\",\"feData\":\"0102\",\"feBackType\":\"0405\"}";
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK, "1", "dev_Light", "devThis", "control_switch_1", "", "on"),
				b -> codes.add(b.resultCode));
		// The result handler would report 100001 if it were ever reached. A list still holding
		// only the earlier 300002 after a second of waiting therefore shows that the reply never
		// got that far.
		Thread.sleep(1000);
		assertEquals(Arrays.asList("300002"), codes);
		// Restores JSTool and DBTool. If an assertion above fails this line is skipped, but the
		// next test calls set_interface itself.
		UdpClientTool.set_interface(null, new JSTool(), new DBTool());
	}

	@Test
	public void memoryQueryAndReportsComeBackAsDeviceStatus() throws Exception {
		final List<UdpParamClient> changes = new CopyOnWriteArrayList<>();
		// Connects through the "2b45" key. The devChange_callBack set below collects every status
		// report the client pushes.
		Test_0_Connect_new.initAndroid("2b45", false);
		UdpClientTool.set_interface(new UdpClientInterface() {
			public void udpServer_callBack(boolean isSuccess) {
			}

			public void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnLine) {
			}

			public void devChange_callBack(UdpParamClient p) {
				changes.add(p);
			}
		}, new JSTool(), new DBTool());
		String id = "" + new DBTool().addDevInfo(ZK2, "1", "1", "1", "ic_d_light", "dev_Light",
				Map.of("device_code", "2001", "device_route_index", "01"));
		// Sent with no callback, so the result is seen only as a devChange report whose resultMap
		// is keyed by device id.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK2, id, "dev_Light", "devThis", "control_switch_1", "", "on"), null);
		waitFor(() -> !changes.isEmpty());
		UdpClientBack report = changes.get(0).udpClientBack;
		assertEquals("100001", report.resultCode);
		assertEquals(Map.of("status", "on"), report.resultMap.get(id));

		changes.clear();
		// A gateway-level gateMemory query with no device id. The gateway's remembered state comes
		// back as another devChange report carrying the same on status for the device.
		UdpClientTool.send_noBack(UdpClientAction.quickInitAction(ZK2, null, "dev_Gate", "gateMemory", "query_memory", null, null));
		waitFor(() -> !changes.isEmpty());
		assertEquals(Map.of("status", "on"), changes.get(0).udpClientBack.resultMap.get(id));
	}
}
