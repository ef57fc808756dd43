/*
 * Tests of individual device drivers on gateway ZK. Test_* runners add or learn the devices, and
 * send turns one asynchronous command into a blocking call through a queue, so results can be
 * asserted in sequence. The gateway from GatewayStandIn records the datagrams it received and
 * sent, per-device state strings and infrared keys, and the assertions read these. The class
 * reuses ClientDriversTest's database and waitFor. The last two tests call the script handler and
 * the token dispatcher directly, without the network.
 */
package com.elneria.client.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dallazo.comm.lang.PathTool;
import com.elneria.busi.bean.Tabledev;
import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.stubs.GatewayStandIn;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSTokenDispatcher;
import com.elneria.zk.funTool.ZKFun;
import com.google.gson.Gson;

/** LanShe fresh air, floor heating, central air and infrared drivers, against the gateway stand-in and MariaDB. */
public class DeviceDriversTest {
	static final String ZK = Test_0_Connect.zk_1[0];
	static GatewayStandIn.Gateway gate;
	static GatewayStandIn standIn;

	@BeforeClass
	public static void start() throws Exception {
		// Clears only ZK's device and dev_info rows and then registers ZK, so each run starts with
		// fresh device ids.
		for (String table : new String[] { "device", "dev_info" }) {
			ClientDriversTest.DB.executeUpdate("delete from " + table + " where zk_id=?", new Object[] { ZK });
		}
		ClientDriversTest.DB.executeUpdate("insert into dev_info (zk_id, zk_serip, zk_version, zk_enable) values (?,?,?,?)", new Object[] { ZK, "127.0.0.1", "1", "Y" });
		standIn = new GatewayStandIn(Arrays.asList(ZK));
		gate = standIn.gateway(ZK);
		PathTool.getInstance().setClassPath(new File("target/classes").getAbsolutePath() + "/");
		Test_0_Connect.initAndroid();
	}

	@AfterClass
	public static void stop() {
		UdpClientTool.stop_server(null);
		standIn.stop();
	}

	/** sends as the SDK's helpers build it: control word in value, no action */
	static UdpClientBack send(String id, String type, String controlType, String action, String value) throws Exception {
		BlockingQueue<UdpClientBack> q = new LinkedBlockingQueue<>();
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK, id, type, "devThis", controlType, action, value), q::add);
		// poll gives null after three seconds without a reply. A test then fails on the null
		// result instead of hanging.
		return q.poll(3, TimeUnit.SECONDS);
	}

	static long count(String payload) {
		// Counts received datagrams whose hex equals the UTF-8 hex of payload, e.g. "BUS|XM|01|01"
		// for the floor-heating query.
		return gate.received.stream().filter(ZKFun.stringToByteToHex(payload)::equals).count();
	}

	@Test
	public void lanSheFreshAirKeepsModeAndWind() throws Exception {
		// The comma list is run as separate steps. Afterwards the gateway's state for LS|01|01
		// reads as one comma-joined string.
		Test_32_nather_lanshe1.run(null, "custAdd,hander,high,query_state");
		assertEquals("close,hander,high,26,20", gate.devices.get("LS|01|01"));
		UdpClientBack b = send(Test_32_nather_lanshe1.deviceId, "dev_LanSheNewWind", "control_nather_1", null, "low");
		assertEquals("success", b.resultMap.get("sendState"));
		b = send(Test_32_nather_lanshe1.deviceId, "dev_LanSheNewWind", "query_state", null, "");
		assertEquals("100001", b.resultCode);
		// After the wind is set to low, the query returns the earlier open state and mode
		// alongside the new wind. The driver keeps the settings it did not change.
		assertEquals(Map.of("openClose", "close", "mode", "hander", "wind", "low"), b.resultMap);
	}

	@Test
	public void floorHeatingTemperatureComesBackInChainedQueries() throws Exception {
		Test_41_warm_ximeng.run(null, "all");
		// The "all" run sends the same query payload three times. waitFor needs the count to reach
		// exactly three.
		ClientDriversTest.waitFor(() -> count("BUS|XM|01|01") == 3);
		assertEquals("open,auto,middle,30,20", gate.devices.get("XM|01|01"));
		// The control value 26.0 comes back as "26" from query_state_1. query_state_2 gives
		// nowValue 20, the last field of the stored state string.
		send(Test_41_warm_ximeng.deviceId, "dev_Warm", "control_warm_1", null, "26.0");
		assertEquals(Map.of("value", "26"), send(Test_41_warm_ximeng.deviceId, "dev_Warm", "query_state_1", null, "").resultMap);
		assertEquals(Map.of("nowValue", "20"), send(Test_41_warm_ximeng.deviceId, "dev_Warm", "query_state_2", null, "").resultMap);
	}

	@Test
	public void centralAirTemperatureModeAndWindComeBackInQuery() throws Exception {
		Test_51_air_sx.run(null, "custAdd,open,hot,low");
		// The second run passes the device id and "28", which becomes the fourth field of the
		// stored state.
		Test_51_air_sx.run(Test_51_air_sx.deviceId, "28");
		assertEquals("open,hot,low,28,20", gate.devices.get("SX|01-00|"));
		send(Test_51_air_sx.deviceId, "dev_CenterAirConditionSX", "control_air_1", null, "26.0");
		UdpClientBack b = send(Test_51_air_sx.deviceId, "dev_CenterAirConditionSX", "query_state_1", null, "");
		assertEquals("100001", b.resultCode);
		// The query returns all four values, with temp 26 replacing 28 after the control. The
		// non-numeric value "warm" is expected to give 300003.
		assertEquals(Map.of("openClose", "open", "mode", "hot", "wind", "low", "temp", "26"), b.resultMap);
		assertEquals("300003", send(Test_51_air_sx.deviceId, "dev_CenterAirConditionSX", "control_air_1", null, "warm").resultCode);
	}

	@Test
	public void infraredGatewayLearnsKeyStoresAndSendsIt() throws Exception {
		Test_61_infrare_20191008.run(null, "getIP,add_moreKey,send_cmd");
		String id = Test_61_infrare_20191008.deviceId;
		// The learned device receives a generated id rather than that literal value.
		assertNotEquals("157050916794015", id);
		Tabledev row = new DBTool().query_tableDev_listByZkidSubid(null, ZK, id);
		assertEquals("dev_Custom_infrareGate2", row.device_type);
		// substring(9) drops the first nine characters of the last sent message, leaving the key
		// part "001-:62001".
		assertEquals("001-:62001", gate.sent.get(gate.sent.size() - 1).substring(9));
		assertEquals("001-", gate.infrared.get(row.device_code).get("key:62001"));

		// storage is the device_code returned by the storage step. The qry_default value must be
		// 27 characters long and start with that code minus its first nine characters.
		String storage = (String) send(id, "dev_Custom_infrare2", "study_infrare_2", null, "storage").resultMap.get("device_code");
		UdpClientBack b = send(id, "dev_Custom_infrare2", "control_infrare_2", "qry_default", "001-1");
		assertEquals(27, ((String) b.resultMap.get("value")).length());
		assertTrue(((String) b.resultMap.get("value")).startsWith(storage.substring(9)));
		assertEquals("300003", send(id, "dev_Custom_infrare2", "control_infrare_2", "del_everything", null).resultCode);
	}

	@Test
	public void infraredDxLearnsSendsAndClearsTheGateway() throws Exception {
		// The DX device is added directly with a fixed ip, code and route. That is why its sent
		// messages start with "0039A000-005-".
		String id = "" + new DBTool().addDevInfo(ZK, "1", "1", "1", "ic_dev_custom_4", "dev_Custom_infrareDX",
				Map.of("device_ip", "000.052.087.032", "device_code", "0039A000", "device_route_index", "005"));
		Test_62_infrare_dianxin.run(id, "add_moreKey,send_cmd,qry_config");
		assertEquals("0039A000-005-:62001", gate.sent.get(gate.sent.size() - 1));
		UdpClientBack b = send(id, "dev_Custom_infrareDX", "control_infrare_DX", "send_cmd", "24");
		// Sending key 24 returns a state ending in that fixed suffix, which contains the sent 24.
		assertTrue(((String) b.resultMap.get("state")).endsWith("-A1B1C224D1"));
		BlockingQueue<UdpClientBack> q = new LinkedBlockingQueue<>();
		// del_all goes with devNull and no device id, so it acts on the gateway as a whole. Its
		// success leaves no stored infrared keys for code 0039A000.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(ZK, null, "dev_Custom_infrareDX", "devNull", "control_infrare_DX", "del_all", null), q::add);
		assertEquals("100001", q.poll(3, TimeUnit.SECONDS).resultCode);
		assertTrue(gate.infrared.get("0039A000").isEmpty());
	}

	@Test
	public void qryDefaultOfOtherThan27CharsIsRefused() {
		// Built by hand: after the header come 26 characters, three 9-character blocks less the
		// first character. That is one short of the 27 the gateway test accepted, and
		// jsHandler_result is expected to refuse it with 300006.
		String reply = "IROK-qry_default-1-001-ABC-" + "001000001".repeat(3).substring(1);
		// The map follows the shape jsHandler_result reads: action, configMap with one tabledev
		// row, and dataCallBack carrying the reply as hex in mingData. Gson serialises it, and the
		// answer is parsed back into UdpClientBack.
		Map<String, Object> p = Map.of("action", Map.of("deviceType", "dev_Custom_infrare2", "controlType", "control_infrare_2", "action", "qry_default"),
				"configMap", Map.of("tabledevList", List.of(Map.of("device_ip", "1", "device_route_index", "001", "device_code", "ABC"))),
				"dataCallBack", Map.of("mingData", ZKFun.stringToByteToHex(reply)));
		assertEquals("300006", new Gson().fromJson(JSTest.call("jsHandler_result", new Gson().toJson(p)), UdpClientBack.class).resultCode);
	}

	@Test
	public void busyTokenHoldsBackASecondQueryUntilGivenBack() {
		SXSTokenDispatcher tokens = SXSTokenDispatcher.getInstance();
		// The first isTokenUse for a type takes the free token and returns false. A second call
		// while it is held returns true, and backToken frees it again.
		assertFalse(tokens.isTokenUse("dev_Warm"));
		assertTrue(tokens.isTokenUse("dev_Warm"));
		tokens.backToken("dev_Warm");
		assertFalse(tokens.isTokenUse("dev_Warm"));
	}
}
