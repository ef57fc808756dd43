// Stand-in for Flutter's io.flutter.app.FlutterApplication: a plain Application (no Flutter
// runtime to load).
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
