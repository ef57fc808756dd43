// Stand-in for Flutter's io.flutter.plugin.common.BasicMessageChannel: send() hands the message to
// the messenger for the Dart side.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * The codec is not kept in this stub, unlike Flutter, which encodes each message with it.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(T message) {
        messenger.send(name, message, null);
    }
}
