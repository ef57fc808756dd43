// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter tool writes from the
// pubspec's plug-ins. There is no pubspec here, so it registers none; the app's own plug-ins are
// registered in CustomPluginRegistrant.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
