// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: the messenger (DartExecutor), the
// plug-ins and the platform views. Dart creates and disposes platform views through method calls on
// "flutter/platform_views": create {id, viewType, params}, dispose {id}.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Activity activity;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        new MethodChannel(dartExecutor, "flutter/platform_views").setMethodCallHandler(this::onPlatformViewCall);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** As in Flutter, a second plug-in of the same class is ignored. */
    public PluginRegistry getPlugins() {
        return plugin -> {
            if (plugins.putIfAbsent(plugin.getClass(), plugin) != null) {
                return;
            }
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor,
                    (type, factory) -> viewFactories.putIfAbsent(type, factory) == null));
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
            }
        };
    }

    /** Stands in for getActivityControlSurface().attachToActivity(..). */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
            }
        }
    }

    private void onPlatformViewCall(MethodCall call, MethodChannel.Result result) {
        int id = call.<Integer>argument("id");
        if ("create".equals(call.method)) {
            String type = call.argument("viewType");
            PlatformViewFactory factory = viewFactories.get(type);
            if (factory == null) {
                throw new IllegalStateException("Trying to create a platform view of unregistered type: " + type);
            }
            // The params reach the factory exactly as Dart sent them. Flutter first decodes them
            // with the factory's createArgsCodec.
            views.put(id, factory.create(activity != null ? activity : context, id, call.argument("params")));
            result.success(id);
        } else if ("dispose".equals(call.method)) {
            PlatformView view = views.remove(id);
            if (view != null) {
                view.dispose();
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
