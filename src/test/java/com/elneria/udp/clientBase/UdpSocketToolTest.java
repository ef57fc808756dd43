/*
 * Tests UdpSocketTool's LAN search, connection, heartbeat and data paths against a GatewayStandIn
 * that holds two gateway ids. Callbacks record every connect report, online or not, in online, and
 * every data callback in data. Tests register devices, drive heartbeats with jump_task_run, and
 * poll with waitFor, which ServerPathTest also uses. UdpSocketTool's state is static, so tests
 * delete devices they add when those devices would otherwise linger.
 */
package com.elneria.udp.clientBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dallazo.comm.log.LogTool;
import com.elneria.stubs.GatewayStandIn;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.UdpCustCallBack;
import com.elneria.udp.clientTool.UdpCustInterface;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;

/** LAN engine against the gateway stand-in on 127.0.0.1 (search address from -Dsxiot.lanBroadcast). */
public class UdpSocketToolTest {
	static final String ID1 = "2b456e6224d1125badd50b0f8186f406";
	static final String ID2 = "0123456789abcdef0123456789abcdef";
	static GatewayStandIn gateways;
	static final Map<String, Boolean> online = new ConcurrentHashMap<>();
	static final List<UdpDataCallBack> data = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		gateways = new GatewayStandIn(Arrays.asList(ID1, ID2));
		UdpCustCallBack.initInterface(new UdpCustInterface() {
			public void udpServer_callBack(boolean state) {
			}

			public void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnline) {
				// Stores offline reports as false too, unlike ServerPathTest;
				// unknownGatewayIsReportedOffline checks for that false.
				online.put(did, isOnline);
			}

			public void devData_callBack(UdpDataCallBack callBack) {
				data.add(callBack);
			}
		});
		UdpSocketTool.set_appParam(null, "1", "1", true, true, "127.0.0.1");
		assertTrue(UdpSocketTool.start_server());
	}

	@AfterClass
	public static void stop() {
		UdpSocketTool.stop_server(null);
		gateways.stop();
	}

	/**
	 * Polls up to 50 times at 100 ms, about 5 s, then asserts once more, so a condition that never
	 * holds fails the test instead of hanging it.
	 */
	static void waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
		for (int i = 0; i < 50 && !ok.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(ok.getAsBoolean());
	}

	@Test
	public void searchFindsBothGateways() {
		List<DevSearch_back> found = UdpSocketTool.search_fefe_only();
		// Expects exactly two replies, one per gateway; their order is not checked.
		assertEquals(2, found.size());
		List<String> ids = new ArrayList<>();
		for (DevSearch_back ds : found) {
			ids.add(ds.did);
		}
		assertTrue(ids.containsAll(Arrays.asList(ID1, ID2)));
	}

	@Test
	public void connectsHeartbeatsAndForwardsData() throws Exception {
		List<NetDevParam> params = new ArrayList<>();
		for (String id : new String[] { ID1, ID2 }) {
			NetDevParam p = new NetDevParam(id, null, "127.0.0.1", "1", "Y", null);
			p.connectType = 1;
			params.add(p);
		}
		// Replaces the device list with both ids before connecting them all.
		UdpSocketTool.reset_dev_paramAll(params);
		UdpSocketTool.start_connectNetDev_all();
		waitFor(() -> Boolean.TRUE.equals(online.get(ID1)) && Boolean.TRUE.equals(online.get(ID2)));
		assertEquals(gateways.gateway(ID1).sessionKey, UdpSocketTool.get_netDev_state(ID1).dmKey_sessionKey);
		assertEquals("18", UdpSocketTool.get_netDev_state(ID2).run_state);

		UdpSocketTool.jump_task_run();
		waitFor(() -> UdpSocketTool.get_netDev_state(ID1).jump_ok && UdpSocketTool.get_netDev_state(ID2).jump_ok);

		// gateway -> client: decrypted with the session key and handed to devData_callBack
		gateways.gateway(ID2).report("c106c0a801052766000800", ZKFun.hexStringToBytes("0102aabb"));
		waitFor(() -> !data.isEmpty());
		assertEquals(ID2, data.get(0).did);
		assertEquals("c106", data.get(0).backType);
		assertEquals("0102aabb", data.get(0).mingData);

		// client -> gateway with the session key
		NettyClient.getInstance().writeAndFlush_hexB("127.0.0.1", 55555, ZKTool.packetToSendWithSendData("0102",
				"c006c0a801052766000800", ZKFun.hexStringToBytes(gateways.gateway(ID1).sessionKey), false), 1, ID1);
		waitFor(() -> gateways.gateway(ID1).received.contains("0102"));

		// a network change reconnects with a new session key
		String oldKey = gateways.gateway(ID1).sessionKey;
		// Cleared first so the wait below sees a fresh report, not the one left from the first
		// connect.
		online.clear();
		UdpSocketTool.set_netChange(true, true, "127.0.0.1");
		waitFor(() -> Boolean.TRUE.equals(online.get(ID1)));
		assertNotEquals(oldKey, UdpSocketTool.get_netDev_state(ID1).dmKey_sessionKey);

		// Deleting ID2 leaves only ID1, so the parameter list shrinks from 2 to 1.
		UdpSocketTool.del_dev_paramAndState(ID2);
		assertNull(UdpSocketTool.get_netDev_param(ID2));
		assertEquals(1, UdpSocketTool.get_netDev_param_all().size());
	}

	@Test
	public void sessionKeyStaysOutOfTheLog() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// An autoflush stream, so every line LogTool prints reaches the buffer. The finally block
		// restores System.out and turns logging off even when a wait fails.
		System.setOut(new PrintStream(log, true));
		LogTool.setLogOpen(true);
		try {
			NetDevParam p = new NetDevParam(ID1, null, "127.0.0.1", "1", "Y", null);
			p.connectType = 1;
			UdpSocketTool.set_dev_param_andRun(p);
			waitFor(() -> UdpSocketTool.get_netDev_state(ID1).dmKey_sessionKey != null);
			UdpSocketTool.jump_task_run();
			waitFor(() -> UdpSocketTool.get_netDev_state(ID1).jump_ok);
		} finally {
			LogTool.setLogOpen(false);
			System.setOut(out);
		}
		// Finding ID1 proves the log was captured at all, which makes the missing key below
		// meaningful.
		assertTrue(log.toString().contains(ID1));
		assertFalse(log.toString().contains(UdpSocketTool.get_netDev_state(ID1).dmKey_sessionKey));
		UdpSocketTool.del_dev_paramAndState(ID1);
	}

	@Test
	public void unknownGatewayIsReportedOffline() throws Exception {
		NetDevParam p = new NetDevParam("ffffffffffffffffffffffffffffffff", null, "127.0.0.1", "1", "Y", null);
		p.connectType = 1;
		UdpSocketTool.set_dev_param_andRun(p);
		// run_state is read right after set_dev_param_andRun, so "14" must already be set when
		// that call returns.
		assertEquals("14", UdpSocketTool.get_netDev_state(p.did).run_state);
		UdpSocketTool.jump_task_run();
		assertEquals(Boolean.FALSE, online.get(p.did));
		// The parameter is kept even though the device is offline, and is deleted here so it does
		// not stay in the shared state.
		assertNotNull(UdpSocketTool.get_netDev_param(p.did));
		UdpSocketTool.del_dev_paramAndState(p.did);
	}
}
