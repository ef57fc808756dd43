// Stand-in for Flutter's io.flutter.plugin.common.StandardMessageCodec: the shared instance, used as
// a type marker (the stand-in messenger passes Java objects as they are).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
