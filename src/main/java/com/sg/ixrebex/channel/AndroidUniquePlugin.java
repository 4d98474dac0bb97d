/*
 * Exposes native Android features to Flutter over the "com.sg.elraZo.android_unique_channel"
 * method channel. It can read and clear a login record kept in the "ElrazoCache" shared
 * preferences, open the Wi-Fi, location and notification settings screens, and check notification
 * permission and the state of the "CHANNEL_sip_incoming_v2" notification channel. The engine
 * binding must arrive before the activity binding, because the channel is created from the
 * engine's messenger in onAttachedToActivity and again on reattachment. Branches that use
 * mActivityPluginBinding depend on an activity being attached when the call arrives.
 */
package com.sg.ixrebex.channel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.sg.ixrebex.NotificationUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUniquePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Name of the shared-preferences file that holds the login record; both the read branch and
     * the clear branch open it with MODE_PRIVATE.
     */
    private static final String SP_ELRAZO2_LOGIN_INFO = "ElrazoCache";

    private FlutterPluginBinding mFlutterPluginBinding;
    private ActivityPluginBinding mActivityPluginBinding;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        mFlutterPluginBinding = binding;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        mFlutterPluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;

        // A new channel object is built on each attachment, and registering it under the same name
        // on the messenger points that name at this plugin again.
        new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.elraZo.android_unique_channel")
                .setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Only the activity reference is dropped here; the channel registration stays in place and
        // is renewed in onReattachedToActivityForConfigChanges.
        mActivityPluginBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;

        new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.elraZo.android_unique_channel")
                .setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
        mActivityPluginBinding = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getHiLife2LoginInfo":
                // The "User-Info" entry is parsed as a JSON string, and Dart receives a map with
                // keys "id" and "userName", the second taken from the JSON field "contact". For
                // example, {"id":"42","contact":"a"} yields {id: "42", userName: "a"}.
                SharedPreferences sp = mActivityPluginBinding.getActivity().getSharedPreferences(SP_ELRAZO2_LOGIN_INFO, Context.MODE_PRIVATE);
                String loginInfo = sp.getString("User-Info", null);
                if (loginInfo != null && !loginInfo.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(loginInfo);
                        String id = jsonObject.getString("id");
                        String contact = jsonObject.getString("contact");

                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("userName", contact);

                        result.success(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.success(null);
                    }
                } else {
                    result.success(null);
                }
                break;
            case "clearHiLife2LoginInfo":
                sp = mActivityPluginBinding.getActivity().getSharedPreferences(SP_ELRAZO2_LOGIN_INFO, Context.MODE_PRIVATE);
                // clear() removes every key in the "ElrazoCache" file, not only "User-Info", and
                // apply() writes the change to disk asynchronously.
                sp.edit().clear().apply();
                result.success(null);
                break;
            case "jumpWifiSetting":
                launchSystemActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                result.success(null);
                break;
            case "jumpGPSSetting":
                launchSystemActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                result.success(null);
                break;
            case "checkNotificationPermission":
                // Uses the application context, so this check does not need an attached activity.
                result.success(NotificationManagerCompat.from(mFlutterPluginBinding.getApplicationContext()).areNotificationsEnabled());
                break;
            case "jumpNotificationSetting":
                NotificationUtils.requestNotify(mActivityPluginBinding.getActivity());
                result.success(null);
                break;
            case "checkSipIncomingChannelEnabled":
                try {
                    boolean isEnabled = NotificationUtils.checkNotificationsChannelEnabled(mFlutterPluginBinding.getApplicationContext(), "CHANNEL_sip_incoming_v2");
                    result.success(isEnabled);
                } catch (NullPointerException e) {
                    result.success(null);
                }
                break;
            case "jumpSipIncomingChannelSetting":
                NotificationUtils.gotoChannelNotificationSetting(mActivityPluginBinding.getActivity(), "CHANNEL_sip_incoming_v2");
                result.success(null);
                break;
            // Unrecognised method names get no reply on result.
            default:
                break;
        }
    }

    // Opens the given settings screen, falling back to the main settings screen if nothing handles it
    private void launchSystemActivity(Intent intent) {
        // The query runs against the activity's package manager with no flags. An empty list means
        // no activity handles the action, and starting such an intent would throw
        // ActivityNotFoundException.
        if (mActivityPluginBinding.getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            mActivityPluginBinding.getActivity().startActivity(intent);
        } else {
            mActivityPluginBinding.getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

}
