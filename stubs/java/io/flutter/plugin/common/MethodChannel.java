// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel. Dart's calls arrive as MethodCall
// objects; replies go back in Flutter's envelope shape: success [result], error [code, message,
// details], not implemented null. A handler's RuntimeException is answered as error "error".
package io.flutter.plugin.common;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Result result = new Result() {
                public void success(Object o) {
                    reply.reply(Collections.singletonList(o));
                }

                public void error(String code, String msg, Object details) {
                    reply.reply(Arrays.asList(code, msg, details));
                }

                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
