/*
 * Drives the app's Flutter method channels as the Dart side would, through AppHostExample.
 * dart.call sends a method name with JSON arguments on the 'data', 'device' or 'native' channel
 * and returns the reply as a list; result reads the list's first element as text. The tests cover
 * the data store, the Wi-Fi name, LAN gateway search against a GatewayStandIn, device actions and
 * config download, and argument checks. Events the app pushes to Dart collect in dart.events,
 * which the tests check between AppHostExample.idle calls.
 */
package com.elneria.tfzniot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.elneria.stubs.GatewayStandIn;
import com.elneria.tfzniot.handlers.DeviceCallHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The app's channels through the handlers MainActivity registers, as the Dart side calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
	static final String ZK = "2b456e6224d1125badd50b0f8186f406";
	final AppHostExample dart = new AppHostExample();
	android.app.Activity activity;

	@Before
	public void start() {
		// Starts the host anew for each test; the activity is kept for its system services and for
		// building a DeviceCallHandler directly.
		activity = dart.start();
	}

	/**
	 * Replies are lists whose first element is the success value or an error code, e.g. ['-1',
	 * 'zkId is null', null].
	 */
	static String result(Object reply) {
		return String.valueOf(((List<?>) reply).get(0));
	}

	@Test
	public void dataChannelKeepsHomesRoomsGatewaysAndDevices() {
		// At start the default profile is already current.
		assertTrue(result(dart.call("data", "getCurrentProfileInfo", null)).contains("\"isCurrent\":1"));
		assertEquals("success", result(dart.call("data", "addRoom", AppHostExample.args("{\"roomName\":\"kitchen\"}"))));
		assertTrue(result(dart.call("data", "getRoomInfoList", null)).contains("kitchen"));
		dart.call("data", "addGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\",\"zkName\":\"hall\"}"));
		assertTrue(result(dart.call("data", "getGatewayInfoList", null)).contains(ZK));
		// deviceInfo is a JSON string nested inside the JSON arguments, hence the double escaping;
		// the reply must contain device id 5001.
		assertTrue(result(dart.call("device", "addDevice", AppHostExample.args("{\"deviceInfo\":\"{\\\"profileId\\\":\\\"00000000\\\",\\\"device_id\\\":5001,\\\"room_id\\\":2,\\\"device_type\\\":\\\"dev_Light\\\"}\"}"))).contains("5001"));
		assertTrue(result(dart.call("data", "getDevicesByRoomId", AppHostExample.args("{\"roomId\":2}"))).contains("5001"));
		dart.call("data", "removeDevice", AppHostExample.args("{\"deviceId\":5001}"));
		// After the removal, room 2 lists '[]'.
		assertEquals("[]", result(dart.call("data", "getDevicesByRoomId", AppHostExample.args("{\"roomId\":2}"))));
		assertEquals("success", result(dart.call("data", "removeGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\"}"))));
		assertEquals("[]", result(dart.call("data", "getGatewayInfoList", null)));

		dart.call("data", "addProfileInfo", AppHostExample.args("{\"profileInfo\":\"{\\\"profileName\\\":\\\"office\\\"}\"}"));
		// Extracts a profile id of six or more digits from the list JSON. The greedy leading .*
		// takes the last such id, so the new profile is expected to be listed after the default
		// one.
		String office = result(dart.call("data", "getProfileInfoList", null)).replaceAll(".*\"profileId\":\"(\\d{6,})\".*", "$1");
		// The reply here is the JSON string "success", quotes included, unlike addRoom's plain
		// success.
		assertEquals("\"success\"", result(dart.call("data", "setCurrentProfile", AppHostExample.args("{\"profileId\":\"" + office + "\"}"))));
		assertTrue(result(dart.call("data", "getCurrentProfileInfo", null)).contains("office"));
		// The new profile starts with no rooms.
		assertEquals("[]", result(dart.call("data", "getRoomInfoList", null)));
	}

	@Test
	public void nativeChannelReadsTheWifiName() {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		shadowOf(info).setSSID("Home");
		shadowOf(wifi).setConnectionInfo(info);
		// The SSID comes back as JSON; an unknown method gives a null reply.
		assertEquals("{\"ssid\":\"Home\"}", result(dart.call("native", "getCurrentWifiInfo", null)));
		assertNull(dart.call("native", "noSuchMethod", null));
	}

	@Test
	public void deviceChannelSearchesGatewaysOnTheLan() throws Exception {
		GatewayStandIn gateways = new GatewayStandIn(Arrays.asList(ZK));
		try {
			// The search answers success at once. Found gateways arrive later as an
			// onScanedLocalGateway event, polled for up to 40 idles of 100 ms.
			assertEquals("success", result(dart.call("device", "gatewayLocalSearch", null)));
			for (int i = 0; i < 40 && dart.events.isEmpty(); i++) {
				AppHostExample.idle(100);
			}
			assertTrue(String.valueOf(dart.events).contains("{\"method\":\"onScanedLocalGateway\",\"data\":[{\"profileId\""));
			assertTrue(String.valueOf(dart.events).contains(ZK));
			dart.call("data", "addGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\",\"zkName\":\"hall\"}"));
			assertEquals("success", result(dart.call("device", "enableGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\"}"))));
			// the phone is at home on Wi-Fi: past the next heartbeat (10 s) the gateway is still online on the LAN
			AppHostExample.idle(12000);
			// Each gateway state event must report the gateway online on the LAN; any isOnLine
			// false fails the test.
			String seen = String.valueOf(dart.events);
			assertTrue(seen, seen.contains("{\"method\":\"handleGatewayStateChange\",\"data\":{\"netOuter\":false,\"did\":\"" + ZK + "\",\"ip\":\"127.0.0.1\",\"port\":55555,\"isOnLine\":true"));
			assertFalse(seen, seen.contains("\"isOnLine\":false"));
		} finally {
			// Stops the GatewayStandIn even when an assertion fails.
			gateways.stop();
		}
	}

	@Test
	public void deviceActionAndDownloadConfigAnswerOnce() {
		dart.call("device", "addDevice", AppHostExample.args("{\"deviceInfo\":\"{\\\"profileId\\\":\\\"00000000\\\",\\\"device_id\\\":5002,\\\"room_id\\\":2,\\\"device_type\\\":\\\"dev_Light\\\",\\\"zk_id\\\":\\\"" + ZK + "\\\"}\"}"));
		// A known action answers success, while the unknown action 'blink' gets a null reply.
		assertEquals("success", result(dart.call("device", "deviceAction", AppHostExample.args("{\"type\":\"switch\",\"action\":\"open\",\"deviceId\":5002}"))));
		assertNull(dart.call("device", "deviceAction", AppHostExample.args("{\"type\":\"switch\",\"action\":\"blink\",\"deviceId\":5002}")));
		List<Object> replies = new CopyOnWriteArrayList<>();
		MethodChannel.Result result = new MethodChannel.Result() {
			public void success(Object o) { replies.add(o); }
			public void error(String code, String msg, Object details) { replies.add(code); }
			public void notImplemented() { replies.add(null); }
		};
		// Calls DeviceCallHandler directly with a recording Result so the number of replies can be
		// counted; with no gateways, downloadConfig answers success once.
		DeviceCallHandler handler = new DeviceCallHandler((FlutterActivity) activity);
		handler.onMethodCall(new MethodCall("downloadConfig", null), result);
		assertEquals(Arrays.asList("success"), replies);
		// two gateways, the cloud service out of reach: one error
		dart.call("data", "addGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\",\"zkName\":\"hall\"}"));
		dart.call("data", "addGateway", AppHostExample.args("{\"zkId\":\"c3dead48e43d786a4969e0ea0e0b9116\",\"zkName\":\"den\"}"));
		replies.clear();
		// With two gateways and no reachable cloud, after 3 s the replies must hold a single '-1',
		// not one per gateway.
		handler.onMethodCall(new MethodCall("downloadConfig", null), result);
		AppHostExample.idle(3000);
		assertEquals(Arrays.asList("-1"), replies);
		// Removes the device and both gateways this test added.
		dart.call("data", "removeDevice", AppHostExample.args("{\"deviceId\":5002}"));
		dart.call("data", "removeGateway", AppHostExample.args("{\"zkId\":\"" + ZK + "\"}"));
		dart.call("data", "removeGateway", AppHostExample.args("{\"zkId\":\"c3dead48e43d786a4969e0ea0e0b9116\"}"));
	}

	@Test
	public void handlersCheckTheirArguments() {
		// Without arguments both enable methods reply with code '-1', message 'zkId is null' and
		// null details.
		assertEquals(Arrays.asList("-1", "zkId is null", null), dart.call("device", "enableGateway", null));
		assertEquals(Arrays.asList("-1", "zkId is null", null), dart.call("device", "singleEnableGateway", null));
		// Device id 0 is rejected with '-1'.
		assertEquals("-1", ((List<?>) dart.call("device", "deviceAction", AppHostExample.args("{\"type\":\"switch\",\"action\":\"open\",\"deviceId\":0}"))).get(0));
		// A non-numeric deviceId gives '-1', 'error' and 0L.
		assertEquals(Arrays.asList("-1", "error", 0L), dart.call("data", "addToFreqUsedDev", AppHostExample.args("{\"deviceId\":\"abc\"}")));
		// Room 0 lists no devices.
		assertEquals("[]", result(dart.call("data", "getDevicesByRoomId", AppHostExample.args("{\"roomId\":0}"))));
		// deviceStudy for device id 5, which no test adds, answers '-1'.
		assertEquals("-1", ((List<?>) dart.call("device", "deviceStudy", AppHostExample.args("{\"deviceId\":5}"))).get(0));
	}
}
