package com.elneria.stubs;

import com.elneria.sxiotsdkshare.utils.security.v2.SXSDes3;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud service the SDK calls (the real one can't be had here): an HTTP server on
 * 127.0.0.1 with the two endpoints the code uses, under /service/.
 * cust/recordClientInfo.do takes {zk_id, zk_password, clientInfo} (3DES by SXSDes3), checks the
 * password, records the client info and answers {code, mess, zk_lastserip, devIsOnLine};
 * cust/getTableByKey.do takes {zk_id, password} and answers {code, table_room, table_device,
 * table_func, table_scene}. Gateways and their tables come from a JSON data file, read on every
 * request: {"gateways":[{"zk_id", "password", "zk_lastserip", "online", "table_room": [...], ...}]}.
 */
public class CloudStandIn {
	private static final String[] TABLES = { "table_room", "table_device", "table_func", "table_scene" };
	private final HttpServer server;
	private final File dataFile;
	/** client info last sent per gateway id */
	public final Map<String, String> clientInfo = new ConcurrentHashMap<>();

	public CloudStandIn(int port, File dataFile) throws Exception {
		this.dataFile = dataFile;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/service/cust/recordClientInfo.do", ex -> answer(ex, "zk_password", true));
		server.createContext("/service/cust/getTableByKey.do", ex -> answer(ex, "password", false));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex, String passKey, boolean login) throws java.io.IOException {
		JsonObject reply = new JsonObject();
		int status = 200;
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				throw new IllegalArgumentException("POST only");
			}
			JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			String zkId = SXSDes3.decode(req.get("zk_id").getAsString());
			String pass = SXSDes3.decode(req.get(passKey).getAsString());
			JsonObject gw = find(zkId);
			boolean ok = gw != null && pass.equals(gw.get("password").getAsString());
			if (login) {
				reply.addProperty("code", ok ? 1 : gw == null ? 0 : -1);
				reply.addProperty("mess", ok ? "ok" : gw == null ? "unknown gateway" : "wrong password");
				if (ok) {
					clientInfo.put(zkId, String.valueOf(req.get("clientInfo")));
					System.out.println("client info of " + zkId + ": " + req.get("clientInfo"));
					reply.add("zk_lastserip", gw.get("zk_lastserip"));
					reply.addProperty("devIsOnLine", gw.has("online") && gw.get("online").getAsBoolean() ? "YES" : "NO");
				}
			} else {
				reply.addProperty("code", ok ? "0" : gw == null ? "2" : "1");
				for (String table : TABLES) {
					if (ok && gw.has(table)) {
						reply.add(table, gw.get(table));
					}
				}
			}
		} catch (Exception e) {
			status = 400;
			reply.addProperty("mess", String.valueOf(e));
		}
		byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject find(String zkId) throws Exception {
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement gw : data.getAsJsonArray("gateways")) {
			if (zkId.equals(gw.getAsJsonObject().get("zk_id").getAsString())) {
				return gw.getAsJsonObject();
			}
		}
		return null;
	}

	/** args: data file, port (8989) */
	public static void main(String[] args) throws Exception {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8989;
		new CloudStandIn(port, new File(args[0]));
		System.out.println("cloud service on http://127.0.0.1:" + port + "/service/ from " + args[0]);
		Thread.currentThread().join();
	}
}
