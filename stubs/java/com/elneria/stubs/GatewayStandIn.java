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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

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
		/** device states by "<code>-<route>"; bus devices by "<bus>|<code>|<route>" as "<power>,<mode>,<wind>,<temp>,<room temp>" */
		public final Map<String, String> devices = new ConcurrentHashMap<>();
		/**
		 * infrared transmitters by code, each "route:<route>" -> its 9-char storage codes in slot
		 * order, "air:<route>-<storage>" -> air status, "key:<key>" -> the remote that learned it,
		 * "keys" -> keys learned so far
		 */
		public final Map<String, Map<String, String>> infrared = new ConcurrentHashMap<>();
		/** infrared signals sent, "<code>-<route>-<storage>:<key or command>" */
		public final List<String> sent = new CopyOnWriteArrayList<>();
		final AtomicInteger irSeq = new AtomicInteger();
		/** decrypted payloads of the data packets received after the handshake, as hex */
		public final List<String> received = new CopyOnWriteArrayList<>();

		Gateway(String id, int port) throws Exception {
			this.id = id;
			socket = bind(port);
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
			GatewayStandIn.send(socket, b, client);
		}

		void listen() {
			receive(socket, () -> running, this::packet);
		}

		void packet(byte[] data, SocketAddress sender) {
			String hex = ZKFun.bytesToHexString(data);
			if (!hex.startsWith("fefefefe89") || ZKTool.jiemi_fun_cust_getMing_bySouData(hex, false) == null) {
				return;
			}
			String cmd = hex.substring(10, 14);
			if (cmd.equals("f9f9")) {
				byte[] probeTime = ZKTool.jiemi_decryptB_byKey(data, nsKey());
				if (probeTime != null && probeTime.length >= 7) {
					for (Gateway g : gateways) {
						g.answerSearch(probeTime, sender);
					}
				}
			} else {
				handle(cmd, data, sender);
			}
		}
	}

	public GatewayStandIn(List<String> ids) throws Exception {
		ZKTool.initZK_al_boni_utils(false);
		for (String id : ids) {
			gateways.add(new Gateway(id, LAN_PORT + gateways.size()));
		}
		for (Gateway g : gateways) {
			start("gateway-" + g.id, g::listen);
		}
	}

	/** runs r on a daemon thread */
	static void start(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	/** a UDP socket on 127.0.0.1 (port 0: any free port) */
	static DatagramSocket bind(int port) throws Exception {
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress("127.0.0.1", port));
		return s;
	}

	/** what a stand-in does with a datagram it receives */
	interface Receiver {
		void receive(byte[] data, SocketAddress sender) throws Exception;
	}

	/** hands each datagram received on socket to r while running */
	static void receive(DatagramSocket socket, BooleanSupplier running, Receiver r) {
		byte[] buf = new byte[4096];
		while (running.getAsBoolean()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				r.receive(Arrays.copyOf(p.getData(), p.getLength()), p.getSocketAddress());
			} catch (Exception e) {
				if (running.getAsBoolean()) {
					e.printStackTrace();
				}
			}
		}
	}

	static void send(DatagramSocket s, byte[] b, SocketAddress to) {
		try {
			s.send(new DatagramPacket(b, b.length, to));
		} catch (Exception e) {
			e.printStackTrace();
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
	 * Bus devices: "BUS|<bus>|<code>|<route>[|<value>]", answered with their state (a value sets
	 * power open/close, a temperature, wind low/middle/high/stop, or else the mode); infrared
	 * transmitters: "IR-..." (see infrared).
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
		} else if (headerHex.startsWith("0403") && text.startsWith("BUS|")) {
			String[] part = text.split("\\|");
			String address = part[1] + "|" + part[2] + "|" + (part.length > 3 ? part[3] : "");
			String[] state = g.devices.getOrDefault(address, "close,auto,middle,26,20").split(",");
			if (part.length == 5) {
				String v = part[4];
				state[v.matches("open|close") ? 0 : v.matches("[0-9.]+") ? 3 : v.matches("low|middle|high|stop") ? 2 : 1] = v;
				g.devices.put(address, String.join(",", state));
			}
			g.report(REPLY_HEADER, ("OK|" + address + "|" + String.join(",", state)).getBytes(StandardCharsets.UTF_8));
		} else if (headerHex.startsWith("0403") && text.startsWith("IR-")) {
			infrared(g, text);
		}
	}

	/**
	 * "IR-getIP": a new transmitter answers "READ-<ip>-<code>". "IR-<op>-<ip>-<route>-<code>-<storage>-<key>-<arg>":
	 * the transmitter <code> works on the remote <route>-<storage> and answers
	 * "IROK-<op>-<ip>-<route>-<code>-<result>" or "IRNO-...-<reason>".
	 */
	void infrared(Gateway g, String text) {
		String[] p = text.split("-", 8);
		if (p[1].equals("getIP")) {
			int n = g.infrared.size();
			String code;
			do {
				code = String.format("%08X", 0x39A000 + ++n);
			} while (g.infrared.putIfAbsent(code, new ConcurrentHashMap<>()) != null);
			g.report(REPLY_HEADER, String.format("READ-000.052.087.%03d-%s", n, code).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String op = p[1], route = p[3], storage = p[5], key = p[6], arg = p[7];
		Map<String, String> t = g.infrared.computeIfAbsent(p[4], c -> new ConcurrentHashMap<>());
		String slots = t.getOrDefault("route:" + route, ""), remote = route + "-" + storage;
		String status = t.getOrDefault("air:" + remote, "A2B1C227D1"), result = "", refused = null;
		if (op.equals("storage") || op.equals("add_oneKey")) {
			if (storage.isEmpty() || !slots.contains(storage)) {
				storage = String.format("%s%06d", route, g.irSeq.incrementAndGet());
				t.put("route:" + route, slots += storage);
			}
			result = op.equals("storage") ? storage : storage + "-" + (slots.indexOf(storage) / 27 + 1) + "-remote " + route;
		} else if (op.equals("add_moreKey")) {
			int n = Integer.parseInt(t.getOrDefault("keys", "0")) + 1;
			t.put("keys", "" + n);
			result = String.format("62%03d", n);
			t.put("key:" + result, remote);
		} else if (op.equals("qry_config")) {
			result = storage + "-" + status;
		} else if (op.equals("send_cmd")) {
			if (!key.isEmpty() && !t.containsKey("key:" + key)) {
				refused = "key " + key + " not learned";
			} else {
				// a full status after the command ("A1-A2B1C227D1FFFFFFFF") or one 2-char code: A power, B mode, C wind, digits temperature, D swing
				String[] cmd = arg.split("-");
				int at = cmd[0].length() == 2 ? "A.B.C.0.D".indexOf(Character.isDigit(cmd[0].charAt(0)) ? '0' : cmd[0].charAt(0)) : -1;
				if (cmd.length > 1 && cmd[1].length() >= 10) {
					status = cmd[1].substring(0, 10);
				} else if (at >= 0) {
					status = status.substring(0, at) + cmd[0] + status.substring(at + 2);
				}
				t.put("air:" + remote, status);
				g.sent.add(p[4] + "-" + remote + ":" + (key.isEmpty() ? arg : key));
				result = storage + "-" + status;
			}
		} else if (op.equals("del_button")) {
			t.remove("key:" + key);
		} else if (op.equals("del_type") || op.equals("del_device")) {
			String gone = op.equals("del_type") ? arg + "-" : remote;
			t.entrySet().removeIf(e -> e.getKey().startsWith("air:" + gone) || e.getValue().startsWith(gone));
			if (op.equals("del_type")) {
				t.remove("route:" + arg);
			} else {
				t.put("route:" + route, slots.replace(storage, ""));
			}
		} else if (op.equals("del_all")) {
			(p[4].isEmpty() ? g.infrared.values() : List.of(t)).forEach(Map::clear);
		} else if (op.equals("set_default")) {
			t.put("route:" + route, slots.contains(storage) ? storage + slots.replace(storage, "") : slots);
		} else if (op.equals("qry_default") && arg.matches("\\d{3}-[12]")) {
			int area = arg.charAt(4) - '1';
			result = String.format("%-54s", t.getOrDefault("route:" + arg.substring(0, 3), "")).replace(' ', '0').substring(area * 27, area * 27 + 27);
		} else {
			refused = "unknown " + op + " " + arg;
		}
		String head = String.join("-", op, p[2], route, p[4]) + "-";
		g.report(REPLY_HEADER, (refused == null ? "IROK-" + head + result : "IRNO-" + head + refused).getBytes(StandardCharsets.UTF_8));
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
