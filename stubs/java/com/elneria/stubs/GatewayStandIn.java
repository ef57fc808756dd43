package com.elneria.stubs;

import com.elneria.zk.funTool.ZKDataTool;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for smart-home gateways on the LAN (the real devices can't be had here). Plays one
 * gateway per 32-hex id on 127.0.0.1: the first on UDP port 55555, which also takes the search,
 * the next ones on 55556, 55557, ... Speaks the "fefe" protocol with the project's own codec:
 * answers the search with the obfuscated id, fe (negotiate), fd (a fresh session key per
 * connection) and f8 (heartbeat), and decrypts later data packets with the session key.
 */
public class GatewayStandIn {
	public static final int LAN_PORT = 55555;
	private static final SecureRandom RANDOM = new SecureRandom();

	public final List<Gateway> gateways = new ArrayList<>();
	private volatile boolean running = true;

	/** One played gateway: its id (also its LAN key), socket, session key and received data. */
	public class Gateway {
		public final String id;
		final DatagramSocket socket;
		public volatile String sessionKey;
		volatile SocketAddress client;
		/** device states by "<code>-<route>" */
		public final Map<String, String> devices = new ConcurrentHashMap<>();
		/** decrypted payloads of the data packets received after the handshake, as hex */
		public final List<String> received = new CopyOnWriteArrayList<>();

		Gateway(String id, int port) throws Exception {
			this.id = id;
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress("127.0.0.1", port));
		}

		void handle(String cmd, byte[] data, SocketAddress sender) {
			client = sender;
			byte[] idKey = ZKFun.hexStringToBytes(id);
			if (cmd.equals("01fe")) {
				if (ZKTool.jiemi_decryptB_byKey(data, idKey) != null) {
					send(ZKTool.packetToSendWithSendData(new byte[0], "01fe000005ff9600000800", idKey, false));
				}
			} else if (cmd.equals("01fd")) {
				if (ZKTool.jiemi_decryptB_byKey(data, idKey) != null) {
					byte[] key = new byte[16];
					RANDOM.nextBytes(key);
					sessionKey = ZKFun.bytesToHexString(key);
					send(ZKTool.packetToSendWithSendData(key, "8ffd000005ff9600000800", idKey, false));
				}
			} else if (sessionKey != null) {
				byte[] plain = ZKTool.jiemi_decryptB_byKey(data, sessionKey);
				if (plain == null) {
					return;
				}
				if (cmd.equals("01f8")) {
					report("f7f8000005ff9600000800", ZKFun.hexStringToBytes(SpecialDataTool.getNowStr14_2()));
				} else {
					received.add(ZKFun.bytesToHexString(plain));
					onData(this, ZKFun.bytesToHexString(data).substring(10, 32), plain);
				}
			}
		}

		/** answers a search whose probe time (7 BCD bytes) is the shake key of the obfuscation */
		void answerSearch(byte[] probeTime, SocketAddress sender) {
			long s1 = probeTime[5] + 0x33;
			long s2 = probeTime[6] + 0x33;
			long[] offsets = { s1 * s2, s1 + s2, s1 + 0x07BB, s2 + 0x0329 };
			byte[] idB = ZKFun.hexStringToBytes(id);
			byte[] out = new byte[16];
			for (int i = 0; i < 4; i++) {
				long word = (idB[4 * i] & 0xffL) | (idB[4 * i + 1] & 0xffL) << 8 | (idB[4 * i + 2] & 0xffL) << 16
						| (idB[4 * i + 3] & 0xffL) << 24;
				System.arraycopy(ZKFun.uLongToNSDataChange(word + offsets[i]), 0, out, 4 * i, 4);
			}
			client = sender;
			send(ZKTool.packetToSendWithSendData(out, "aaf9000005ff2580000800", nsKey(), false));
		}

		/** sends a data packet (11-byte header, payload encrypted with the session key) to the client */
		public void report(String headerHex, byte[] payload) {
			if (sessionKey != null && client != null) {
				send(ZKTool.packetToSendWithSendData(payload, headerHex, ZKFun.hexStringToBytes(sessionKey), false));
			}
		}

		void send(byte[] b) {
			try {
				socket.send(new DatagramPacket(b, b.length, client));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void listen() {
			byte[] buf = new byte[4096];
			while (running) {
				try {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					socket.receive(p);
					byte[] data = Arrays.copyOf(p.getData(), p.getLength());
					String hex = ZKFun.bytesToHexString(data);
					if (!hex.startsWith("fefefefe89") || ZKTool.jiemi_fun_cust_getMing_bySouData(hex, false) == null) {
						continue;
					}
					String cmd = hex.substring(10, 14);
					if (cmd.equals("f9f9")) {
						byte[] probeTime = ZKTool.jiemi_decryptB_byKey(data, nsKey());
						if (probeTime != null && probeTime.length >= 7) {
							for (Gateway g : gateways) {
								g.answerSearch(probeTime, p.getSocketAddress());
							}
						}
					} else {
						handle(cmd, data, p.getSocketAddress());
					}
				} catch (Exception e) {
					if (running) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public GatewayStandIn(List<String> ids) throws Exception {
		ZKTool.initZK_al_boni_utils(false);
		for (String id : ids) {
			gateways.add(new Gateway(id, LAN_PORT + gateways.size()));
		}
		for (final Gateway g : gateways) {
			Thread t = new Thread(g::listen, "gateway-" + g.id);
			t.setDaemon(true);
			t.start();
		}
	}

	public Gateway gateway(String id) {
		for (Gateway g : gateways) {
			if (g.id.equals(id)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * A data packet from the client, after the handshake: the device commands of the desktop JS
	 * logic (js_bak/sxsdk_v1.00.09.js). Header 0403 carries "STUDY-<mark>" (a new device is pressed:
	 * answered "<mark><code>-<route>"), "CTRL-<code>-<route>-<value>" or "QRY-<code>-<route>"
	 * (answered "OK-<code>-<route>-<state>" under header 0405); c006 asks for the memory, answered
	 * "MEM|<code>-<route>=<state>;..." under c106, which is also reported after every state change.
	 */
	protected void onData(Gateway g, String headerHex, byte[] payload) {
		String text = new String(payload, StandardCharsets.UTF_8);
		if (headerHex.startsWith("c006")) {
			reportMemory(g);
		} else if (headerHex.startsWith("0403") && text.startsWith("STUDY-")) {
			String address = String.format("%04x", 0x1001 + g.devices.size()) + "-01";
			g.devices.put(address, "off");
			g.report(REPLY_HEADER, (text.substring(6) + address).getBytes(StandardCharsets.UTF_8));
		} else if (headerHex.startsWith("0403") && (text.startsWith("CTRL-") || text.startsWith("QRY-"))) {
			String[] part = text.split("-", 4);
			String address = part[1] + "-" + part[2];
			if (part.length == 4) {
				g.devices.put(address, part[3]);
			}
			g.report(REPLY_HEADER, ("OK-" + address + "-" + g.devices.getOrDefault(address, "")).getBytes(StandardCharsets.UTF_8));
			if (part.length == 4) {
				reportMemory(g);
			}
		}
	}

	static final String REPLY_HEADER = "0405c0a801052766000801";

	void reportMemory(Gateway g) {
		StringBuilder mem = new StringBuilder("MEM|");
		for (Map.Entry<String, String> e : new TreeMap<>(g.devices).entrySet()) {
			mem.append(e.getKey()).append('=').append(e.getValue()).append(';');
		}
		g.report("c106c0a801052766000800", mem.toString().getBytes(StandardCharsets.UTF_8));
	}

	public void stop() {
		running = false;
		for (Gateway g : gateways) {
			g.socket.close();
		}
	}

	static byte[] nsKey() {
		try {
			java.lang.reflect.Field f = ZKDataTool.class.getDeclaredField("内网_获取ZKID_nsKey");
			f.setAccessible(true);
			return ZKFun.hexStringToBytes((String) f.get(null));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		GatewayStandIn standIn = new GatewayStandIn(Arrays.asList(args));
		for (Gateway g : standIn.gateways) {
			System.out.println("gateway " + g.id + " on 127.0.0.1:" + g.socket.getLocalPort());
		}
		Thread.currentThread().join();
	}
}
