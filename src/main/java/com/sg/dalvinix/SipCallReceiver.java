/*
 * Handles push broadcasts and turns them into foreground services. On the FCM receive action it
 * reads the "type" extra. For "sip" it copies user, unit, block and condo into a bundle and starts
 * SipCallingService. For "smart_home" it parses the JSON "content" extra and, only for the
 * EZVIZ_DOORBELL_CALL event, packs the user, call and device ids for NordaRiaService. Both
 * paths wrap the bundle with SipIntentUtils so the services read it back under one key, and any
 * other type or action is ignored.
 */
package com.sg.dalvinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sg.nordaria.NordaRiaService;
import com.sg.ixrebex.utils.LogToFile;

import java.util.Set;

/**
 * 收到推送消息
 */
public class SipCallReceiver extends BroadcastReceiver {

    private final static String TAG = "SipCallPush SipCallReceiver";

    @Override
    public void onReceive(Context context, Intent pushIntent) {
        Log.d(TAG, "broadcast received for message" + ":" + context.toString() + ",action:" + pushIntent.getAction());
        Bundle intentExtras = pushIntent.getExtras();
        // Every extra is logged before dispatch; a missing bundle is skipped and null values
        // are logged as "null".
        if (intentExtras != null) {
            Set<String> keys = intentExtras.keySet();
            for (String key : keys) {
                Log.i(TAG, "Key=" + key + "content=" + String.valueOf(intentExtras.get(key)));
            }
        }

        if ("com.google.android.c2dm.intent.RECEIVE".equals(pushIntent.getAction())) {
            String type = pushIntent.getStringExtra("type");
            if ("sip".equals(type)) {

                // Argument order is user, unit, block, condo, matching the four-string
                // createBundle overload; the push extras use names such as user_id that differ
                // from the bundle keys.
                Bundle bundle = SipIntentUtils.createBundle(pushIntent.getStringExtra("user_id"),
                        pushIntent.getStringExtra("unit"),
                        pushIntent.getStringExtra("block"),
                        pushIntent.getStringExtra("condo"));
                LogToFile.i(TAG, "receive a push notification:" + SipIntentUtils.bundleToString(bundle));
                Intent intent = SipIntentUtils.createIntent(bundle);
                intent.setClass(context.getApplicationContext(), SipCallingService.class);
                ContextCompat.startForegroundService(context.getApplicationContext(), intent);
            } else if ("smart_home".equals(type)) {
                try {
                    String userId = pushIntent.getStringExtra("user");
                    // A missing or non-JSON content extra, or a missing field, throws into the
                    // catch below, so a malformed push only logs an error.
                    JsonObject jsonObject = JsonParser.parseString(pushIntent.getStringExtra("content")).getAsJsonObject();
                    String event = jsonObject.get("event").getAsString();

                    if ("EZVIZ_DOORBELL_CALL".equals(event)) {
                        // Three strings select the Ezviz overload of createBundle, which stores
                        // call and device ids instead of unit, block and condo.
                        Bundle bundle = SipIntentUtils.createBundle(userId,
                                jsonObject.get("callId").getAsString(),
                                jsonObject.get("deviceId").getAsString());
                        LogToFile.i(TAG, "receive a push notification:" + SipIntentUtils.ezvizBundleToString(bundle));
                        Intent intent = SipIntentUtils.createIntent(bundle);
                        intent.setClass(context.getApplicationContext(), NordaRiaService.class);
                        ContextCompat.startForegroundService(context.getApplicationContext(), intent);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "fcm push exception:" + e.getMessage());
                }
            }
        } else if ("io.flutter.plugins.firebase.messaging.TOKEN".equals(pushIntent.getAction())) {
            // Token broadcasts are not handled here.
        }
    }


}
