/*
 * Stand-in for the Flutter engine's messenger (the real engine is Flutter's host program, not served
 * by any registry). It routes a call from the Dart side to the handler registered for its channel
 * name, and hands calls from the Android side to whoever stands in for Dart (the console, a test).
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    /** Receives what the Android side sends to Dart through MethodChannel.invokeMethod. */
    public interface DartListener {
        void onInvoke(String channel, String method, Object arguments, MethodChannel.Result result);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartListener dartListener;

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from Dart: true when a handler was registered for the channel. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            // as Flutter's host does: a handler that throws answers the call with an error
            result.error("error", e.getMessage(), android.util.Log.getStackTraceString(e));
        }
        return true;
    }

    public void setDartListener(DartListener listener) {
        dartListener = listener;
    }

    void invokeDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        if (dartListener != null) {
            dartListener.onInvoke(channel, method, arguments, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
