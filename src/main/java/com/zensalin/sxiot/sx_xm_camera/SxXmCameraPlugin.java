/*
 * Bridges Flutter to the XM camera SDK. A method channel dispatches calls by name to XMCameraUtil
 * or FunWifiPassword, and each SDK callback becomes either a Gson JSON string or an error on that
 * call's result. The engine binding also registers the camera platform view factory. Activity
 * callbacks store the current activity in the shared CommonInstance holder, and onMethodCall reads
 * it back from there, because the channel handler is a separate plugin instance whose own fields
 * are never set. Calls that need an activity therefore depend on onAttachedToActivity having run
 * first.
 */
package com.zensalin.sxiot.sx_xm_camera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.example.common.CommonInstance;
import com.google.gson.Gson;
import com.lib.funsdk.support.FunWifiPassword;
import com.lib.funsdk.support.models.FunDevice;
import com.zensalin.sxiot.sx_xm_camera.common.XMCameraUtil;
import com.zensalin.sxiot.sx_xm_camera.factorys.XMCameraFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SxXmCameraPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private Activity activity;
    private Context applicationContext;
    private Application application;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        applicationContext = flutterPluginBinding.getApplicationContext();

        // The channel name must match the one the Dart side uses. registerWith uses the same
        // string, so both embedding paths serve one Dart API.
        MethodChannel channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.zensalin.sxiot.sx_xm_camera");

        // 注册相机Platform Views视图
        flutterPluginBinding
                .getPlatformViewRegistry()
                .registerViewFactory("com.zensalin.sxiot.xmcamera_view", new XMCameraFactory(flutterPluginBinding));

        // 设置方法调用处理器
        channel.setMethodCallHandler(new SxXmCameraPlugin());
    }

    // Registration path for the pre-embedding-v2 plugin API.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        //创建并注册对应plugin的消息通道
        MethodChannel channel = new MethodChannel(registrar.messenger(), "com.zensalin.sxiot.sx_xm_camera");
        //设置方法调用处理器
        channel.setMethodCallHandler(new SxXmCameraPlugin());
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String methodName = call.method;
        // This is null until an activity has attached. quickConfig and confirmPwd reject that case
        // with code "-1" before calling the SDK.
        Activity activity = CommonInstance.getInstance().getCurrentActivity();
        if (methodName.equals("localSearch")) {
            // The reply is sent whenever the listener fires, usually after onMethodCall has
            // returned. The found devices are sent as one JSON array string.
            XMCameraUtil.getInstance().localSearch(activity, new XMCameraUtil.OnLocalSearchListener() {
                @Override
                public void handleSearched(List<FunDevice> devices) {
                    result.success(new Gson().toJson(devices));
                }
            });
        } else if (methodName.equals("quickConfig")) {
            // Missing arguments arrive as null and are passed on to the SDK unchanged.
            String wifiPwd = call.argument("wifiPwd");
            String wifiName = call.argument("wifiName");
            if (activity == null) {
                result.error("-1", "activity is null", null);
                return;
            }
            // The configured device is sent back as JSON once the SDK reports completion.
            XMCameraUtil.getInstance().startQuickSetting(activity, wifiName, wifiPwd, new XMCameraUtil.OnQuickConfigListener() {
                @Override
                public void handleComplete(FunDevice funDevice) {
                    result.success(new Gson().toJson(funDevice));
                }
            });
        } else if (methodName.equals("getCurrentWifiInfo")) {
            String ssid = call.argument("ssid");
            // A missing or empty ssid is refused. Otherwise the password stored for that network
            // is returned as JSON of the form {"pwd": ...}.
            if (ssid != null && ssid.length() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("pwd", FunWifiPassword.getInstance().getPassword(ssid));
                result.success(new Gson().toJson(map));
            } else {
                result.error("-1", "ssid is null", null);
            }
        } else if (methodName.equals("changePwd")) {
            String sn = call.argument("cameraSn");
            String oldPwd = call.argument("oldPwd");
            String newPwd = call.argument("newPwd");
            XMCameraUtil.getInstance().changePwd(activity, sn, oldPwd, newPwd, new XMCameraUtil.OnChangePwdListener() {
                @Override
                public void onSuccess(FunDevice funDevice) {
                    result.success(new Gson().toJson(funDevice));
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // SDK integer codes become string error codes, so 5 becomes "5".
                    result.error(errCode + "", errMsg, null);
                }
            });
        } else if (methodName.equals("confirmPwd")) {
            String sn = call.argument("cameraSn");
            String pwd = call.argument("pwd");
            if (activity == null) {
                result.error("-1", "activity is null", null);
                return;
            }
            // The SDK confirms the password against the camera identified by its serial number.
            XMCameraUtil.getInstance().confirmPwd(activity, sn, pwd, new XMCameraUtil.OnConfirmPwdListener() {
                @Override
                public void onSuccess() {
                    // A fixed "success" string is sent because this callback carries no device.
                    result.success("success");
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    result.error(errCode + "", errMsg, null);
                }
            });
        } else {
            // Any unrecognised method name is reported to Dart as not implemented.
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // The holder is written first, since it is what onMethodCall reads. The instance fields
        // below serve only this object.
        CommonInstance.getInstance().setCurrentActivity(binding.getActivity());
        this.activity = binding.getActivity();
        this.application = this.activity.getApplication();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // The recreated activity replaces the destroyed one in the shared holder.
        onAttachedToActivity(binding);
    }

    /**
     * Nothing is cleared here, so the holder keeps the last attached activity.
     */
    @Override
    public void onDetachedFromActivity() {

    }

    /**
     * The channel handler stays set; nothing is unregistered on detach.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }
}
