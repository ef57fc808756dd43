/*
 * Registers native plugins on a Flutter engine: registerWith adds one SxXmCameraPlugin instance to
 * the engine's plugin registry.
 */
package com.elneria.tfzniot.common;

import com.zensalin.sxiot.sx_xm_camera.SxXmCameraPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * 这里是所有插件的统一注册位置
 */
public final class CustomPluginRegistrant {

    private static final String TAG = CustomPluginRegistrant.class.getSimpleName();

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new SxXmCameraPlugin());
    }
}
