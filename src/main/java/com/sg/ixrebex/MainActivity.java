/*
 * configureFlutterEngine adds five plugins to the engine and hands the screen channel to
 * openScreen. openScreen turns a call into an explicit Intent, gives it the next request code, and
 * parks the channel Result in openScreens before starting the activity. onActivityResult finds
 * that Result by its request code, removes it, and answers with a map built from the returned
 * extras. So each Result stays unanswered while its screen is open, and openScreens and
 * nextRequestCode carry it from the first step to the second.
 */
package com.sg.ixrebex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.sg.dalvinix.SipPlugin;
import com.sg.elvoza.SmartHomePlugin;
import com.sg.ixrebex.channel.AndroidUniquePlugin;
import com.sg.ixrebex.channel.SSPayPlugin;
import com.sg.xw.qrcode.XWQRCodeChannel;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter host: adds the app's plugins to the engine, and opens the native screens that Dart
 * asks for on the "com.sg.elraZo.screen" channel: the method is the screen's class name, the
 * arguments are its extras, and the answer, once the screen closes, is its result code with the
 * extras of its result.
 */
public class MainActivity extends FlutterActivity {
    private static final String SCREEN_CHANNEL = "com.sg.elraZo.screen";
    /**
     * Pending channel results are keyed by request code; an entry lives from
     * startActivityForResult until its onActivityResult.
     */
    private final SparseArray<MethodChannel.Result> openScreens = new SparseArray<>();
    /**
     * It counts up from 7001 for each screen opened, so two open screens get 7001 and 7002 and
     * their answers stay apart.
     */
    private int nextRequestCode = 7001;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new AndroidUniquePlugin());
        flutterEngine.getPlugins().add(new SSPayPlugin());
        flutterEngine.getPlugins().add(new XWQRCodeChannel());
        flutterEngine.getPlugins().add(new SipPlugin());
        flutterEngine.getPlugins().add(new SmartHomePlugin());
        new MethodChannel(flutterEngine.getDartExecutor(), SCREEN_CHANNEL).setMethodCallHandler(this::openScreen);
    }

    private void openScreen(MethodCall call, MethodChannel.Result result) {
        Intent intent = new Intent().setClassName(this, call.method);
        try {
            // Only checks that the named class is an activity known in this app's package; an
            // unknown name answers notImplemented and opens nothing.
            getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            result.notImplemented();
            return;
        }
        if (call.arguments instanceof Map) {
            for (Map.Entry<?, ?> extra : ((Map<?, ?>) call.arguments).entrySet()) {
                // A key becomes a string, so 7 becomes "7"; each value must be Serializable for
                // the cast.
                intent.putExtra(String.valueOf(extra.getKey()), (Serializable) extra.getValue());
            }
        }
        int requestCode = nextRequestCode++;
        openScreens.put(requestCode, result);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MethodChannel.Result result = openScreens.get(requestCode);
        // Request codes that openScreen did not hand out find no entry and are left to the
        // superclass call above.
        if (result == null) {
            return;
        }
        // Removing the entry first means each Result is answered only once.
        openScreens.remove(requestCode);
        Map<String, Object> answer = new HashMap<>();
        // A screen that returns no data yields a map that holds only resultCode.
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                answer.put(key, extras.get(key));
            }
        }
        // It is put last, so it replaces any result extra that has the same name.
        answer.put("resultCode", resultCode);
        result.success(answer);
    }
}
