// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor. No Dart runs here: the host
// (a test or host example) plays the Dart side. handleMessageFromDart routes a message to the handler
// set for its channel and hands the reply back (at most once, as in Flutter); what Java sends to Dart
// goes to the listener the host sets.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private DartListener dart;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /**
     * The callback is never called in this stub, unlike Flutter, where it receives Dart's reply to
     * the message.
     */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        if (dart != null) {
            dart.onMessage(channel, message);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void setDartListener(DartListener listener) {
        dart = listener;
    }

    /** A message from Dart; a channel with no handler gets an empty (null) reply. */
    public void handleMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryReply once = new BinaryReply() {
            private boolean done;

            @Override
            public void reply(Object r) {
                if (done) {
                    throw new IllegalStateException("Reply already submitted");
                }
                done = true;
                reply.reply(r);
            }
        };
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            once.reply(null);
        } else {
            handler.onMessage(message, once);
        }
    }

    public interface DartListener {
        void onMessage(String channel, Object message);
    }
}
