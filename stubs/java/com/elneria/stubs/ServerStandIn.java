package com.elneria.stubs;

import static com.elneria.stubs.GatewayStandIn.receive;
import static com.elneria.stubs.GatewayStandIn.send;

import com.elneria.stubs.GatewayStandIn.Gateway;
import com.elneria.udp.ctsModel.DevToSerData;
import com.elneria.udp.ctsTool.UdpDataDeal;
import com.elneria.zk.define.Udp_data;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.google.gson.Gson;

import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the two outside servers a gateway is reached through when the LAN search does not
 * find it (the real servers can't be had here), both on 127.0.0.1:
 * - the "fefe" relay server, UDP 3345: registers gateways of the gateway stand-in that are not on
 *   the LAN (own ports, no search answer), answers the client's cc registration (setkey block)
 *   and ca heartbeats, forwards the client's other packets to the gateway and the gateway's
 *   packets back to the client with the time-obfuscated id trailer;
 * - the telecom CTS server, UDP 3366: plays the server for its device ids, answers login 31002
 *   with 31003 (session key, token) and heartbeat 31000 with 31001, receives the client's data
 *   (AES with the session key it handed out) and sends device data to the client.
 * Keys come from the same native ZK stand-in (GetDSKey, setkey/getkey) as on the client side.
 */
public class ServerStandIn {
	public static final int RELAY_PORT = 3345;
	public static final int CTS_PORT = 3366;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Gson GSON = new Gson();

	public final GatewayStandIn gateways;
	final List<Gateway> relayed = new CopyOnWriteArrayList<>();
	final List<String> ctsIds;
	final DatagramSocket relay;
	final DatagramSocket cts;
	/** client address per gateway id (relay) and per device id (CTS) */
	final Map<String, SocketAddress> relayClients = new ConcurrentHashMap<>();
	final Map<String, SocketAddress> ctsClients = new ConcurrentHashMap<>();
	/** session key handed out per CTS device id */
	public final Map<String, String> ctsKeys = new ConcurrentHashMap<>();
	/** data received from the client on the CTS server, as "code:plain text" */
	public final List<String> ctsReceived = new CopyOnWriteArrayList<>();
	private volatile boolean running = true;

	public ServerStandIn(GatewayStandIn gateways, List<String> relayIds, List<String> ctsIds) throws Exception {
		this.gateways = gateways;
		this.ctsIds = ctsIds;
		for (String id : relayIds) {
			Gateway g = gateways.new Gateway(id, 0);
			gateways.gateways.add(g);
			relayed.add(g);
			GatewayStandIn.start("gateway-" + id, g::listen);
		}
		relay = GatewayStandIn.bind(RELAY_PORT);
		cts = GatewayStandIn.bind(CTS_PORT);
		GatewayStandIn.start("relay", () -> receive(relay, () -> running, this::relay));
		GatewayStandIn.start("cts", () -> receive(cts, () -> running, (data, sender) -> cts(new String(data, StandardCharsets.UTF_8), sender)));
	}

	void relay(byte[] data, SocketAddress sender) throws Exception {
		String hex = ZKFun.bytesToHexString(data);
		if (!hex.startsWith("fefefefe89") || ZKTool.jiemi_fun_cust_getMing_bySouData(hex, false) == null) {
			return;
		}
		for (Gateway g : relayed) {
			if (g.socket.getLocalSocketAddress().equals(sender)) { // gateway -> client, with the id trailer
				SocketAddress client = relayClients.get(g.id);
				if (client != null) {
					send(relay, ZKTool.merge_dataB_zkid_time(data, g.id), client);
				}
				return;
			}
		}
		String id = ZKTool.pick_zkid_byDataS(hex);
		Gateway g = id == null ? null : gateways.gateway(id);
		if (!relayed.contains(g)) {
			g = null;
		}
		String cmd = hex.substring(10, 14);
		if (cmd.startsWith("cc")) { // registration: the setkey block must carry the trailer's id
			boolean ok = g != null && ZKTool.jiemiKey_fromCust_bySouData(hex).startsWith(id);
			if (ok) {
				relayClients.put(id, sender);
			}
			answer("cc", ok ? Udp_data.a_cc_GPASS2014OKBONEY : Udp_data.a_cc_GPASS2014NOBONEY, id, sender);
		} else if (cmd.startsWith("ca")) { // server heartbeat
			boolean ok = g != null && relayClients.containsKey(id)
					&& ZKTool.jiemi_fromCust_jump(hex).startsWith(Udp_data.c_ca_HELLO2014TOBONEY);
			answer("ca", ok ? Udp_data.a_ca_HELLO2014OKBONEY : Udp_data.a_ca_HELLO2014NOBONEY, id, sender);
		} else if (g != null && relayClients.containsKey(id)) { // to the gateway, without the trailer
			relayClients.put(id, sender);
			int frame = 21 + Integer.parseInt(hex.substring(32, 36), 16);
			send(relay, Arrays.copyOf(data, frame), g.socket.getLocalSocketAddress());
		}
	}

	/** the server's own reply: marker text + gateway id, key from GetDSKey over its header */
	void answer(String code, String text, String id, SocketAddress client) {
		if (id != null) {
			byte[] plain = ZKFun.byteMerger(text.getBytes(StandardCharsets.US_ASCII), ZKFun.hexStringToBytes(id));
			send(relay, ZKTool.merge_dataB_zkid_time(ZKTool.jiami_serToDev_byMingB(code, plain), id), client);
		}
	}

	void cts(String text, SocketAddress sender) {
		if (!text.startsWith("CTS{")) {
			return;
		}
		DevToSerData in = GSON.fromJson(text.substring(3).trim(), DevToSerData.class);
		String id = in.getDeviceId();
		String code = in.getCode();
		String key = ctsKeys.get(id);
		if ("31002".equals(code) || "31000".equals(code)) { // login and heartbeat come with the device id as key
			String plain = UdpDataDeal.jiemi_RequestData_cust_str(in.getData(), id);
			if (plain == null) {
				return;
			}
			Map<String, Object> back = new HashMap<>();
			back.put("sequence", GSON.fromJson(plain, Map.class).get("sequence"));
			back.put("deviceId", id);
			if ("31002".equals(code)) { // a device this server does not play gets no session key
				key = ctsIds.contains(id) ? hex(16) : "";
				back.put("sessionKey", key);
				back.put("token", ctsIds.contains(id) ? hex(8) : "");
				if (!key.isEmpty()) {
					ctsKeys.put(id, key);
					ctsClients.put(id, sender);
				}
				send(cts, ("CTS" + UdpDataDeal.jiami_RequestStr_cust("31003", GSON.toJson(back), id, id) + "\r\n")
						.getBytes(StandardCharsets.UTF_8), sender);
			} else if (key != null) {
				report(id, 31001, GSON.toJson(back));
			}
		} else if (key != null) {
			String plain = UdpDataDeal.jiemi_RequestData_cust_str(in.getData(), key);
			if (plain != null) {
				ctsClients.put(id, sender);
				ctsReceived.add(code + ":" + plain);
				onCtsData(id, code, plain);
			}
		}
	}

	/** data from the client to a CTS device; the device logic answers here with report */
	protected void onCtsData(String deviceId, String code, String plain) {
	}

	/** sends messages of one code, AES with the session key, to a logged-in CTS client in one datagram */
	public void report(String deviceId, int code, String... texts) {
		String key = ctsKeys.get(deviceId);
		SocketAddress client = ctsClients.get(deviceId);
		if (key != null && client != null) {
			StringBuilder sb = new StringBuilder();
			for (String t : texts) {
				sb.append("CTS").append(UdpDataDeal.jiami_RequestStr_cust(code + "", t, key, deviceId)).append("\r\n");
			}
			send(cts, sb.toString().getBytes(StandardCharsets.UTF_8), client);
		}
	}

	static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		return ZKFun.bytesToHexString(b);
	}

	public void stop() {
		running = false;
		relay.close();
		cts.close();
		gateways.stop();
	}

	/** args: relay gateway ids, comma-separated; CTS device ids, comma-separated */
	public static void main(String[] args) throws Exception {
		ServerStandIn s = new ServerStandIn(new GatewayStandIn(Arrays.asList()), Arrays.asList(args[0].split(",")),
				Arrays.asList(args.length > 1 ? args[1].split(",") : new String[0]));
		System.out.println("relay on 127.0.0.1:" + RELAY_PORT + " for " + args[0] + ", CTS on 127.0.0.1:" + CTS_PORT);
		Thread.currentThread().join();
	}
}
