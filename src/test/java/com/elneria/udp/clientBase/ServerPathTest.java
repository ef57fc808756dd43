/*
 * Drives UdpSocketTool's relay and CTS connection paths end to end against ServerStandIn, backed
 * by a GatewayStandIn that answers every command. The @BeforeClass step installs callbacks that
 * fill online and data, points the app at the local servers and starts the UDP server. Each test
 * registers a device, waits on those maps or on the live NetDevState, and removes any device it
 * must not leave behind, because UdpSocketTool's state is static and shared by all tests.
 */
package com.elneria.udp.clientBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.elneria.stubs.GatewayStandIn;
import com.elneria.stubs.ServerStandIn;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.udp.clientTool.UdpCustCallBack;
import com.elneria.udp.clientTool.UdpCustInterface;
import com.elneria.udp.ctsTool.DXDataTool;
import com.elneria.udp.ctsTool.UdpDataDeal;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;

/** Relay (3345) and telecom CTS (3366) paths against the server stand-ins; serIp reaches 127.0.0.1 by -Dsxiot.serverIp. */
public class ServerPathTest {
	static final String RELAY_ID = "2b456e6224d1125badd50b0f8186f406";
	static final String CTS_ID = "c3dead48e43d786a4969e0ea0e0b9116";
	static final String NO_VERSION_ID = "0123456789abcdef0123456789abcdef";
	static ServerStandIn servers;
	/** netOuter of each online report */
	static final Map<String, Boolean> online = new ConcurrentHashMap<>();
	/**
	 * Collects every data callback in arrival order; received() filters it per device.
	 */
	static final List<UdpDataCallBack> data = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		GatewayStandIn gateways = new GatewayStandIn(new ArrayList<>()) {
			@Override
			protected void onData(Gateway g, String headerHex, byte[] payload) {
				// Echoes the command under a header whose first byte is replaced by c1. A header
				// starting c006 therefore returns starting c106, which is why a 0102 command comes
				// back as "c106:0102".
				g.report("c1" + headerHex.substring(2), payload); // the device answers the command
			}
		};
		// The gateway list is empty, so no device is found on the LAN. RELAY_ID and NO_VERSION_ID
		// are served by the relay, and CTS_ID by the CTS server.
		servers = new ServerStandIn(gateways, Arrays.asList(RELAY_ID, NO_VERSION_ID), Arrays.asList(CTS_ID));
		UdpCustCallBack.initInterface(new UdpCustInterface() {
			public void udpServer_callBack(boolean state) {
			}

			public void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnline) {
				// Records only online reports, so a refused device never gets an entry;
				// badRepliesLeaveDevicesOffline relies on that.
				if (isOnline) {
					online.put(did, netOuter);
				}
			}

			public void devData_callBack(UdpDataCallBack callBack) {
				data.add(callBack);
			}
		});
		UdpSocketTool.reset_dev_paramAll(null);
		UdpSocketTool.set_appParam(null, "1", "1", true, true, "127.0.0.1");
		assertTrue(UdpSocketTool.start_server());
	}

	@AfterClass
	public static void stop() {
		UdpSocketTool.stop_server(null);
		servers.stop();
	}

	/**
	 * Tests poll the returned NetDevState for fields that change later, such as jump_ok, so it is
	 * the device's live state.
	 */
	static NetDevState connect(String id, String version, int connectType) {
		NetDevParam p = new NetDevParam(id, null, "203.0.113.10", version, "Y", null);
		p.connectType = connectType;
		UdpSocketTool.set_dev_param_andRun(p);
		return UdpSocketTool.get_netDev_state(id);
	}

	static List<String> received(String did) {
		// Formats each entry as backType:mingData, for example "c106:0102", so one contains check
		// matches both type and payload.
		List<String> out = new ArrayList<>();
		for (UdpDataCallBack d : data) {
			if (d.did.equals(did)) {
				out.add(d.backType + ":" + d.mingData);
			}
		}
		return out;
	}

	@Test
	public void relayConnectsHeartbeatsAndCarriesCommands() throws Exception {
		NetDevState st = connect(RELAY_ID, "1", 3); // not found on the LAN, so through the relay
		UdpSocketToolTest.waitFor(() -> online.containsKey(RELAY_ID));
		assertTrue(online.get(RELAY_ID)); // netOuter
		assertEquals("28", st.run_state);
		assertEquals(servers.gateways.gateway(RELAY_ID).sessionKey, st.dmKey_sessionKey);

		// a heartbeat reply that does not decrypt is dropped
		byte[] bad = ZKTool.merge_dataB_zkid_time(ZKTool.jiami_custToDev_byMingB("HELLO2014OKBONEY".getBytes(),
				"cacc000000000000000000", ZKFun.hexStringToBytes(RELAY_ID), false), RELAY_ID);
		UdpSocketTool.dealData(1, ZKFun.bytesToHexString(bad), bad, "127.0.0.1", 3345);
		assertFalse(st.jump_ok);
		// Only now is a real heartbeat sent, and its answer is what sets jump_ok.
		UdpSocketTool.jump_task_run();
		UdpSocketToolTest.waitFor(() -> st.jump_ok);

		NettyClient.getInstance().writeAndFlush_hexB(st.getTargetAddr(), ZKTool.packetToSendWithSendData("0102",
				"c006c0a801052766000800", ZKFun.hexStringToBytes(st.dmKey_sessionKey), false), st.connect_type, RELAY_ID);
		UdpSocketToolTest.waitFor(() -> received(RELAY_ID).contains("c106:0102"));
	}

	@Test
	public void relayTakesAGatewayWithNoVersionSet() throws Exception {
		NetDevParam p = new NetDevParam(NO_VERSION_ID, null, "203.0.113.10", "1", "Y", null);
		// Cleared after construction, so the relay has to accept a parameter with no version.
		p.setpVersion(null);
		p.connectType = 2;
		UdpSocketTool.set_dev_param_andRun(p);
		NetDevState st = UdpSocketTool.get_netDev_state(NO_VERSION_ID);
		UdpSocketToolTest.waitFor(() -> online.containsKey(NO_VERSION_ID));
		assertEquals("28", st.run_state);
		UdpSocketTool.jump_task_run();
		UdpSocketToolTest.waitFor(() -> st.jump_ok);
		// Removed so the device does not stay in UdpSocketTool's static state for later tests.
		UdpSocketTool.del_dev_paramAndState(NO_VERSION_ID);
	}

	@Test
	public void ctsLogsInHeartbeatsAndExchangesData() throws Exception {
		NetDevState st = connect(CTS_ID, "3", 2);
		UdpSocketToolTest.waitFor(() -> online.containsKey(CTS_ID));
		assertTrue(online.get(CTS_ID));
		assertEquals(servers.ctsKeys.get(CTS_ID), st.dmKey_sessionKey);
		assertNotNull(st.token);
		UdpSocketTool.jump_task_run();
		UdpSocketToolTest.waitFor(() -> st.jump_ok);

		// A CTS line is "CTS", then the encrypted text, then CRLF. ServerStandIn records what it
		// reads as "62005:qry_config".
		NettyClient.getInstance().writeAndFlush_strS(st.getTargetAddr(),
				"CTS" + DXDataTool.jiami_str(62005, "qry_config", CTS_ID, st.dmKey_sessionKey) + "\r\n");
		UdpSocketToolTest.waitFor(() -> servers.ctsReceived.contains("62005:qry_config"));
		servers.report(CTS_ID, 62001, "a", "b"); // two messages in one datagram
		// Each payload of the single datagram must arrive as its own callback.
		UdpSocketToolTest.waitFor(() -> received(CTS_ID).containsAll(Arrays.asList("6200:a", "6200:b")));
	}

	@Test
	public void badRepliesLeaveDevicesOffline() throws Exception {
		String notRelayed = "ffffffffffffffffffffffffffffffff"; // the relay answers GPASS2014NOBONEY
		String notCts = "eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"; // the CTS server answers without a session key
		NetDevState relayed = connect(notRelayed, "1", 2);
		NetDevState cts = connect(notCts, "3", 2);
		// A 31003 reply that carries a session key, fed directly to dealData from the CTS port;
		// both devices must still stay offline.
		String badKey = UdpDataDeal.jiami_RequestStr_cust("31003", "{\"sessionKey\":\"0123456789abcdef\"}", RELAY_ID, notCts);
		UdpSocketTool.dealData(3, badKey, null, "127.0.0.1", 3366);
		// Uses a fixed sleep rather than waitFor, because the test checks that nothing changes,
		// which waitFor cannot wait for.
		Thread.sleep(1000);
		assertEquals("24", relayed.run_state);
		assertEquals("24", cts.run_state);
		assertNull(online.get(notRelayed));
		assertNull(online.get(notCts));
		UdpSocketTool.del_dev_paramAndState(notRelayed);
		UdpSocketTool.del_dev_paramAndState(notCts);
	}
}
