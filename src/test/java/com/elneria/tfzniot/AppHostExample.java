/*
 * Runs the app under Robolectric and replays a script of method-channel calls against it, with no
 * Dart side. start() builds MainActivity, waits for NettyClient's startOK, fakes a connected Wi-Fi
 * network with a scan entry, tells DeviceClient the network changed, and hooks a listener that
 * prints whatever Java sends to Dart. run() parses each script line with LINE and converts its
 * JSON through args and dartValue. It then sends the call, prints the reply, and idles for the
 * line's optional wait so late events print before the next call.
 */
package com.elneria.tfzniot;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elneria.sxiotsdk.DeviceClient;
import com.elneria.udp.clientBase.NettyClient;
import com.elneria.tfzniot.views.MainActivity;
import com.google.gson.Gson;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/**
 * The app's start for users. Robolectric is the host and there is no Dart UI: this starts
 * MainApplication and MainActivity, plays the Dart side by sending each call of a calls file
 * (-Dcalls=..., default src/test/resources/app-calls.txt) through the engine's messenger, and
 * prints each reply and each event (/message, and what Java sends with invokeMethod). The phone is at
 * home on Wi-Fi "HomeNet", which its Wi-Fi scan sees. A line: channel method [{json arguments}] [ms to
 * wait for events]; channel "data", "native", "device" or a full channel name (with a "." or "/").
 */
@RunWith(RobolectricTestRunner.class)
public class AppHostExample {
	/**
	 * Prepended by call to a channel given without "/" or ".", so a script line can say "device"
	 * instead of the full channel name.
	 */
	static final String PREFIX = "com.elneria.sxzniot.native_flutter/";
	/**
	 * Marks "no reply yet" with a distinct object, because a null reply already means not
	 * implemented and must not be taken for waiting.
	 */
	static final Object NONE = new Object();
	/**
	 * Groups are the channel, the method, an optional {...} JSON object and an optional wait in
	 * ms. For example, `device open {"id":1} 500` gives device, open, {"id":1} and 500, while
	 * `data list` leaves groups 3 and 4 null; the JSON runs greedily to the last "}".
	 */
	static final Pattern LINE = Pattern.compile("(\\S+)\\s+(\\S+)\\s*(\\{.*\\})?\\s*(\\d+)?");

	/**
	 * Holds every message Java sends to Dart once start() has set the listener; messages sent
	 * before that are not recorded.
	 */
	final List<Object> events = new CopyOnWriteArrayList<>();
	DartExecutor dart;

	MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the SDK (re)starts its UDP library on a pool thread
		idle(2000);
		// Polls up to 50 more times at 100 ms each, so the wait ends after about 7 s even if
		// startOK never turns true; the script runs either way.
		for (int i = 0; i < 50 && !NettyClient.getInstance().startOK; i++) {
			idle(100);
		}
		// the phone is at home on Wi-Fi (Robolectric's default is a mobile network), told to the SDK as a network change
		Context app = activity.getApplicationContext();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);
		// it has an address from DHCP and sees HomeNet (WPA2) in its scan, as the camera's Wi-Fi quick setup needs
		shadowOf(wifi).setDhcpInfo(new DhcpInfo());
		shadowOf(wifi).setScanResults(Collections.singletonList(
				ShadowScanResult.newInstance("HomeNet", "02:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
		// Comes after every shadow above is set, so the change it reports is the Wi-Fi one.
		DeviceClient.onNetStatChange();
		dart = activity.getFlutterEngine().getDartExecutor();
		dart.setDartListener((channel, message) -> {
			events.add(message);
			System.out.println("event " + channel + " " + (message instanceof MethodCall
					? ((MethodCall) message).method + " " + ((MethodCall) message).arguments : message));
		});
		return activity;
	}

	/** a call as Dart sends it; the reply ([result], [code, message, details], null for not implemented, or "none" when none came in time) */
	Object call(String channel, String method, Map<String, Object> args) {
		Object[] reply = { NONE };
		// Names without "/" or "." get PREFIX, so "data" becomes PREFIX + "data". The reply lambda
		// stores whatever the handler answers, null included.
		dart.handleMessageFromDart(channel.contains("/") || channel.contains(".") ? channel : PREFIX + channel, new MethodCall(method, args), r -> reply[0] = r);
		// Makes up to 100 waits of at least 100 ms each, so a call gives up after roughly 10 s and
		// reports "none".
		for (int i = 0; i < 100 && reply[0] == NONE; i++) {
			idle(100);
		}
		return reply[0] == NONE ? "none" : reply[0];
	}

	/** lets background work run for ms while main-thread work (replies, events) is delivered */
	static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// A do-while, so idle(0) still drains the main looper once and sleeps 20 ms; that is what
		// a script line with no wait gets.
		do {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** JSON arguments as Dart's standard codec hands them over: a whole number is an Integer when it fits in 32 bits, else a Long */
	static Map<String, Object> args(String json) {
		Map<String, Object> args = new HashMap<>();
		if (json != null) {
			new Gson().<Map<String, Object>>fromJson(json, Map.class).forEach((k, v) -> args.put(k, dartValue(v)));
		}
		return args;
	}

	@SuppressWarnings("unchecked")
	static Object dartValue(Object v) {
		if (v instanceof Map) {
			Map<String, Object> map = new HashMap<>();
			((Map<String, Object>) v).forEach((k, x) -> map.put(k, dartValue(x)));
			return map;
		}
		// Gson reads every JSON number in a Map as a Double, and whole values are narrowed here.
		// For example, 5.0 becomes Integer 5, 3000000000.0 becomes Long 3000000000 because it
		// fails the int round-trip, and 2.5 stays a Double.
		if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
			long whole = ((Double) v).longValue();
			return whole == (int) whole ? (Object) (int) whole : whole;
		}
		return v;
	}

	@Test
	public void run() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/resources/app-calls.txt")))) {
			Matcher m = LINE.matcher(line.trim());
			// Skips lines starting with "#", blank lines, and lines without at least a channel and
			// a method.
			if (line.trim().startsWith("#") || !m.matches()) {
				continue;
			}
			System.out.println("call " + m.group(1) + " " + m.group(2) + " " + args(m.group(3)));
			System.out.println("reply " + call(m.group(1), m.group(2), args(m.group(3))));
			idle(m.group(4) == null ? 0 : Long.parseLong(m.group(4)));
		}
	}
}
