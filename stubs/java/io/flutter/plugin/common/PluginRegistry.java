// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (v1 plug-in API): the Registrar's
// messenger only.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();
    }
}
