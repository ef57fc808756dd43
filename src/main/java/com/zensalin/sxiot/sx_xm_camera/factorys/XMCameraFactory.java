/*
 * For each platform view that Flutter asks for, create builds an XMCameraView. It hands over the
 * plugin binding the factory was constructed with, the view id and the creation arguments.
 * StandardMessageCodec decodes those arguments from the Dart side, so a map sent from Dart arrives
 * as a Map.
 */
package com.zensalin.sxiot.sx_xm_camera.factorys;

import android.content.Context;

import com.zensalin.sxiot.sx_xm_camera.views.XMCameraView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 相机视图工厂：按 Flutter 端传来的创建参数（snCode、username、password）创建 XMCameraView。
 */
public class XMCameraFactory extends PlatformViewFactory {
    private final FlutterPlugin.FlutterPluginBinding flutterPluginBinding;

    public XMCameraFactory(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        super(StandardMessageCodec.INSTANCE);
        this.flutterPluginBinding = flutterPluginBinding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlatformView create(Context context, int viewId, Object args) {
        // The cast checks only that args is a Map, not its key or value types; null passes
        // through, and a non-Map throws ClassCastException here.
        return new XMCameraView(context, flutterPluginBinding, viewId, (Map<String, Object>) args);
    }
}
