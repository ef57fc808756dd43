// Stand-in for Flutter's io.flutter.plugin.common.MessageCodec: only the type (the stand-in
// messenger passes Java objects as they are).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
