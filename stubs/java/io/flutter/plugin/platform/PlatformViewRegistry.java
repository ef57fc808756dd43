// Stand-in for Flutter's io.flutter.plugin.platform.PlatformViewRegistry.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False if the view type is already registered. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
