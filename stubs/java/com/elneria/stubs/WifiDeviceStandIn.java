package com.elneria.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a Wi-Fi device's access point (the real device can't be had here): an HTTP server on
 * 127.0.0.1 that takes the home network's credentials from the query (Ssid, sec, Password, each
 * URL-decoded), keeps them, and answers SUCCESS when the SSID and password are present, FAIL otherwise.
 */
public class WifiDeviceStandIn {
    public static final int PORT = 18080;
    private final HttpServer server;
    /** the query parameters of the last request */
    public final Map<String, String> received = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();

    public WifiDeviceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        received.clear();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                received.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        boolean ok = !received.getOrDefault("Ssid", "").isEmpty() && !received.getOrDefault("Password", "").isEmpty();
        System.out.println("credentials " + received.get("Ssid") + (ok ? " taken" : " refused"));
        byte[] body = (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new WifiDeviceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Wi-Fi device stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }
}
