/*
 * Thin wrappers over LocalBroadcastManager, so intents sent and received here stay inside the app
 * process: send an intent, register a receiver for one action, or unregister that receiver.
 */
package com.zenlavex.searchgateway.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播
 */
public class HBroadcastUtil {
    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Registers the receiver for the single action given; it keeps receiving until
     * unregisterReceiver is called with it.
     */
    public static void recBroadcast(BroadcastReceiver receiver, Context context, String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
