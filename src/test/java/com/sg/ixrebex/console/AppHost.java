package com.sg.ixrebex.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sg.ixrebex.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stands in for the Dart side and for Android's activity manager: starts the app through MainActivity,
 * sends method calls as Dart would, launches the app's own activities that the code starts (and hands
 * their results back), and records what the Android side sends to Dart. Used by the console and the tests.
 */
public class AppHost {

    /** What came back for one call. */
    public static class Reply {
        public final String kind; // success, error, notImplemented, pending (a screen is open), none, noHandler
        public final Object value;
        public final String errorCode;

        Reply(String kind, Object value, String errorCode) {
            this.kind = kind;
            this.value = value;
            this.errorCode = errorCode;
        }

        @Override
        public String toString() {
            switch (kind) {
                case "success": return "success " + toJson(value);
                case "error": return "error " + errorCode + " " + toJson(value);
                case "notImplemented": return "not implemented";
                case "noHandler": return "no handler for this channel";
                case "pending": return "pending: the answer comes when the screen closes";
                default: return "no answer";
            }
        }
    }

    /** A native-to-Dart call. */
    public static class Invoke {
        public final String channel;
        public final String method;
        public final Object arguments;

        Invoke(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return "dart <- " + channel + " " + method + " " + toJson(arguments);
        }
    }

    private static class Launched {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;

        Launched(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    public final List<Invoke> invokes = new ArrayList<>();
    /** Intents the app started that leave it (settings screens and the like). */
    public final List<Intent> external = new ArrayList<>();
    private final List<Launched> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<android.app.Notification> shownFullScreen = new ArrayList<>();
    private int startId;
    private Consumer<String> out = s -> { };
    private ActivityController<MainActivity> main;

    public AppHost print(Consumer<String> out) {
        this.out = out;
        return this;
    }

    /** Starts MainActivity through its lifecycle; the app's plugins register on its engine. */
    public MainActivity start() {
        remakeManifestReceivers();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().getFlutterEngine().getDartExecutor().setDartListener((channel, method, arguments, result) -> {
            Invoke invoke = new Invoke(channel, method, arguments);
            invokes.add(invoke);
            out.accept(invoke.toString());
        });
        return main.get();
    }

    /**
     * On a phone the system makes a receiver the manifest declares when a broadcast comes for it, after the
     * application's onCreate; Robolectric made them before it (HomeMateReceiver takes the context onCreate
     * sets in its constructor). Makes them anew.
     */
    private static void remakeManifestReceivers() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            List<String> declared = new ArrayList<>();
            for (android.content.pm.ActivityInfo receiver : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
                declared.add(receiver.name);
            }
            for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (declared.contains(wrapper.broadcastReceiver.getClass().getName())) {
                    wrapper.broadcastReceiver = wrapper.broadcastReceiver.getClass().getDeclaredConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public MainActivity mainActivity() {
        return main.get();
    }

    /** A call from Dart, with JSON arguments (or null); waits up to the bound for the answer. */
    public Reply call(String channel, String method, String jsonArguments) {
        return call(channel, method, fromJson(jsonArguments), Duration.ofSeconds(20));
    }

    public Reply call(String channel, String method, Object arguments, Duration bound) {
        final Reply[] reply = new Reply[1];
        final boolean[] waiting = {true};
        Consumer<Reply> answer = r -> {
            reply[0] = r;
            if (!waiting[0]) {
                out.accept("late answer to " + method + ": " + r);
            }
        };
        int screens = stack.size();
        boolean handled = main.get().getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.accept(new Reply("success", result, null));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer.accept(new Reply("error", errorMessage, errorCode));
                    }

                    @Override
                    public void notImplemented() {
                        answer.accept(new Reply("notImplemented", null, null));
                    }
                });
        if (!handled) {
            return new Reply("noHandler", null, null);
        }
        long end = System.currentTimeMillis() + bound.toMillis();
        do {
            idle();
            if (reply[0] != null) {
                return reply[0];
            }
            if (stack.size() > screens) {
                // a screen of the app is open and the answer waits for it
                waiting[0] = false;
                return new Reply("pending", null, null);
            }
        } while (System.currentTimeMillis() < end);
        waiting[0] = false;
        return new Reply("none", null, null);
    }

    /** Runs what is due on the main looper, launches started activities and returns finished ones' results. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        runServices();
        launchStarted(main.get());
        for (Launched launched : new ArrayList<>(stack)) {
            launchStarted(launched.controller.get());
        }
        finishDone();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The running instance of the app's service, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type.getName());
        return controller == null ? null : type.cast(controller.get());
    }

    /** Creates and starts the services the app started, binds them on request, and ends the stopped ones. */
    @SuppressWarnings("unchecked")
    private void runServices() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                continue;
            }
            ServiceController<? extends Service> controller = services.get(component.getClassName());
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
                } catch (ClassNotFoundException e) {
                    continue;
                }
                services.put(component.getClassName(), controller);
                out.accept("service started: " + component.getShortClassName());
                Intent bind = new Intent().setComponent(component);
                app.setComponentNameAndServiceForBindServiceForIntent(bind, component, controller.get().onBind(bind));
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = app.getNextStoppedService()) != null) {
            if (intent.getComponent() != null) {
                stopService(intent.getComponent().getClassName());
            }
        }
        for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                stopService(entry.getKey());
                continue;
            }
            // as on an idle phone, the system opens the screen of a full-screen notification (an incoming call)
            android.app.Notification shown = shadowOf(entry.getValue().get()).getLastForegroundNotification();
            if (shown != null && shown.fullScreenIntent != null && !shownFullScreen.contains(shown)) {
                shownFullScreen.add(shown);
                try {
                    shown.fullScreenIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    out.accept("full-screen intent cancelled");
                }
            }
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = services.remove(name);
        if (controller != null) {
            controller.destroy();
            out.accept("service stopped: " + name.substring(name.lastIndexOf('.') + 1));
        }
    }

    /** The activity on top: the last one launched that is still open, else MainActivity. */
    public Activity top() {
        return stack.isEmpty() ? main.get() : stack.get(stack.size() - 1).controller.get();
    }

    /** The user allows the permissions the screen on top asked for last; false when it asked for none. */
    public boolean allowPermissions() {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
        return true;
    }

    public void pressBack() {
        top().onBackPressed();
        idle();
    }

    /** The user sends the app to the background and comes back: the top activity stops, then starts and resumes again. */
    public void leaveAndReturn() {
        (stack.isEmpty() ? main : stack.get(stack.size() - 1).controller).pause().stop().restart().resume();
        idle();
    }

    /** Clicks the view with the given id name in the top activity or a dialog it shows; false when there is none. */
    public boolean click(String idName) {
        return click(idName, 1);
    }

    /** Clicks the n-th (from 1) view with the given id name: a showing dialog's first, then the top activity's. */
    public boolean click(String idName, int n) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), view -> view.getId() == id, found);
        }
        if (id != 0) {
            collect(activity.getWindow().getDecorView(), view -> view.getId() == id, found);
        }
        if (n < 1 || found.size() < n) {
            return false;
        }
        found.get(n - 1).performClick();
        idle();
        return true;
    }

    /** The views under view (itself first) that match, in layout order. */
    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), match, found);
            }
        }
    }

    /** The Wi-Fi networks the phone's scans find, each ssid or ssid:MHz (2437 MHz unless given). */
    public void wifiInRange(String... networks) {
        List<android.net.wifi.ScanResult> results = new ArrayList<>();
        for (String network : networks) {
            String[] parts = network.split(":");
            android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
            result.SSID = parts[0];
            result.BSSID = String.format("02:00:00:00:00:%02x", results.size() + 1);
            result.capabilities = "[WPA2-PSK]";
            result.frequency = parts.length > 1 ? Integer.parseInt(parts[1]) : 2437;
            result.level = -50;
            results.add(result);
        }
        shadowOf(wifiManager()).setScanResults(results);
    }

    /** The Wi-Fi network the phone is joined to. */
    public void wifiJoined(String ssid) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    private static android.net.wifi.WifiManager wifiManager() {
        return (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
    }

    /** A system broadcast with the given action, as the phone sends it to the app's receivers. */
    public void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        idle();
    }

    /** The first WebView in the top activity, or null. */
    public WebView webView() {
        List<View> found = new ArrayList<>();
        collect(top().getWindow().getDecorView(), view -> view instanceof WebView, found);
        return found.isEmpty() ? null : (WebView) found.get(0);
    }

    /** Delivers a push message (a JSON object of string extras) as the push service would. */
    public void push(String json) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Bundle extras = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.putString(key, String.valueOf(object.get(key)));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        intent.putExtras(extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @SuppressWarnings("unchecked")
    private void launchStarted(Activity caller) {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            ComponentName component = intent.getComponent();
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            if (component == null || !packageName.equals(component.getPackageName()) && !isDeclared(component)) {
                external.add(intent);
                out.accept("started outside the app: " + intent.getAction());
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                out.accept("screen opened: " + type.getSimpleName());
                stack.add(new Launched(Robolectric.buildActivity(type, intent).setup(), caller, intent));
            } catch (ClassNotFoundException e) {
                external.add(intent);
            }
        }
    }

    private boolean isDeclared(ComponentName component) {
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void finishDone() {
        for (Iterator<Launched> it = stack.iterator(); it.hasNext(); ) {
            Launched launched = it.next();
            Activity activity = launched.controller.get();
            if (activity.isFinishing()) {
                ShadowActivity shadow = shadowOf(activity);
                it.remove();
                out.accept("screen closed: " + activity.getClass().getSimpleName());
                launched.controller.pause().stop().destroy();
                shadowOf(launched.caller).receiveResult(launched.intent, shadow.getResultCode(), shadow.getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** JSON text to what Flutter's codec hands Java: HashMap, ArrayList, Integer/Long, Double, String, Boolean. */
    public static Object fromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return unwrap(new org.json.JSONTokener(json.trim()).nextValue());
        } catch (Exception e) {
            throw new IllegalArgumentException("bad JSON: " + json, e);
        }
    }

    private static Object unwrap(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        } else if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    public static String toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? String.valueOf(value) : wrapped.toString();
    }
}
