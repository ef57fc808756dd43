/*
 * Hosts the Flutter UI and bridges the IoT SDK to it. configureFlutterEngine makes this activity
 * the SDK's global status listener, registers the generated and custom plugins, and then opens
 * three method channels and one message channel. The data, native and device method channels each
 * hand calls from Dart to their own handler class, built with this activity. Every SDK callback
 * wraps its arguments in a TransDataBean tagged with the callback's name, turns it into a JSON
 * string with Gson, and posts the send to the Handler. onDestroy swaps in an empty listener so the
 * SDK stops calling into the finished activity.
 */
package com.elneria.tfzniot.views;

import android.os.Handler;
import android.util.LongSparseArray;

import com.elneria.sxiotsdk.SXIoTSDK;
import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.listener.SXOnStatusChangeListener;
import com.elneria.tfzniot.beans.TransDataBean;
import com.elneria.tfzniot.common.CustomPluginRegistrant;
import com.elneria.tfzniot.handlers.DataCallHandler;
import com.elneria.tfzniot.handlers.DeviceCallHandler;
import com.elneria.tfzniot.handlers.NativeCallHandler;
import com.elneria.tfzniot.listeners.OnSDKStatusChange;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the SDK listener directly, so SDK events can only reach Flutter while this activity is
 * the registered listener.
 */
public class MainActivity extends FlutterActivity implements SXOnStatusChangeListener {


    private static final String DATA_CHANNEL = "com.elneria.sxzniot.native_flutter/data";
    private static final String NATIVE_CHANNEL = "com.elneria.sxzniot.native_flutter/native";
    private static final String DEVICE_CHANNEL = "com.elneria.sxzniot.native_flutter/device";
    private static final String MESSAGE_CHANNEL = "com.elneria.sxzniot.native_flutter/message";
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created with no arguments while the activity is being built, so it is bound to the main
     * thread's Looper. Every channel send is posted here rather than made on whatever thread the
     * SDK calls back on.
     */
    private Handler handler = new Handler();
    /**
     * Static and replaced on each registerMethodChannel call, so a newer engine's channel takes
     * over from an older one. The posted runnables read it when they run, not when they are
     * posted.
     */
    private static BasicMessageChannel<Object> messageChannel;
    private long exitTimestamp;

    /**
     * configure engine
     *
     * @param flutterEngine {@link FlutterEngine} for add plugins.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {

        // Registered before the channels exist. This is harmless because sends are posted to the
        // main thread and only run after this method, which runs on that same thread, has set
        // messageChannel.
        SXIoTSDK.setOnStatusChangeListener(this);
        GeneratedPluginRegistrant.registerWith(flutterEngine); // generate plugin
        CustomPluginRegistrant.registerWith(flutterEngine);    // user custom plugin

        registerMethodChannel(flutterEngine);

    }

    /**
     * The SDK keeps its status listener globally: an empty one takes this activity's place.
     */
    @Override
    protected void onDestroy() {
        SXIoTSDK.setOnStatusChangeListener(new OnSDKStatusChange());
        super.onDestroy();
    }


    /**
     * 注册标准通道
     *
     * @param flutterEngine
     */
    private void registerMethodChannel(FlutterEngine flutterEngine) {
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // Carries the JSON string built by each callback; StandardMessageCodec encodes it as a
        // plain string for the Dart side.
        messageChannel = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), MESSAGE_CHANNEL, StandardMessageCodec.INSTANCE);
        MethodChannel dataChannel = new MethodChannel(messenger, DATA_CHANNEL);
        // Each handler gets the activity, so its calls are served in this activity's context.
        dataChannel.setMethodCallHandler(new DataCallHandler(this));
        MethodChannel nativeChannel = new MethodChannel(messenger, NATIVE_CHANNEL);
        nativeChannel.setMethodCallHandler(new NativeCallHandler(this));
        MethodChannel deviceChannel = new MethodChannel(messenger, DEVICE_CHANNEL);
        deviceChannel.setMethodCallHandler(new DeviceCallHandler(this));
    }

    /**
     * find gateway again, will go through the gateway status change.
     *
     * @param gateway gateway information
     */
    @Override
    public void handleGatewayStateChange(SXCacheGateway gateway) {
        // The gateway object is serialised right away by Gson when the runnable runs, using
        // whatever field values it holds at that moment.
        handler.post(() -> messageChannel.send(new Gson().toJson(new TransDataBean("handleGatewayStateChange", gateway))));
    }

    /**
     * find gateway solly.
     *
     * @param list gateway detail list
     */
    @Override
    public void onScanedLocalGateway(List<SXGateWayInfo> list) {
        // Dart gets the scanned list under the tag "onScanedLocalGateway". An empty list is still
        // sent.
        handler.post(() -> messageChannel.send(new Gson().toJson(new TransDataBean("onScanedLocalGateway", list))));
    }

    /**
     * changes in the status of all devices under the gateway.
     *
     * @param devList device detail
     */
    @Override
    public void onDevsStatusChange(List<SXDeviceInfo> devList, LongSparseArray<Map<String, Object>> lastUpdateValueMap) {
        // A LongSparseArray cannot be serialised as a keyed map by Gson, so it is copied into a
        // HashMap with string keys. For example, key 42 with value {on=true} becomes "42" mapped
        // to {on=true}. The copy is made on the SDK's calling thread before posting.
        Map<String, Object> longHashMap = new HashMap<>();
        for (int i = 0; i < lastUpdateValueMap.size(); i++) {
            longHashMap.put(String.valueOf(lastUpdateValueMap.keyAt(i)), lastUpdateValueMap.valueAt(i));
        }
        // devList and the converted map travel together in one bean, so Dart gets the device list
        // and the last updated values in a single message.
        handler.post(() -> messageChannel.send(new Gson().toJson(new TransDataBean("onDevsStatusChange", devList, longHashMap))));
    }


    /**
     * device error
     *
     * @param deviceInfo device information
     * @param errMsg     error message
     */
    @Override
    public void onDevCtrlError(SXDeviceInfo deviceInfo, String devId, String errMsg) {
        // devId and errMsg are passed along as they are, so a null from the SDK goes to Gson
        // unchanged.
        handler.post(() -> messageChannel.send(new Gson().toJson(new TransDataBean("onDevCtrlError", deviceInfo, devId, errMsg))));
    }
}
