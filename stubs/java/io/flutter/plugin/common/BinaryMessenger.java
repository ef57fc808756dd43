// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not on
// Maven Central). Messages travel as Java objects instead of codec-encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Java to Dart: a message on a channel; callback may be null. */
    void send(String channel, Object message, BinaryReply callback);

    /** Handler for messages from Dart on a channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
