package com.zenlavex.homemate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastUtil {
    public static void sendBroadcast(Context context, Intent intent) {
    }
    public static void unregisterBroadcast(BroadcastReceiver broadcastReceiver, Context context) {
    }
}
