package com.zenlavex.searchgateway.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HBroadcastUtil {
    public static void recBroadcast(BroadcastReceiver broadcastReceiver, Context context, String s2) {
    }
    public static void sendBroadcast(Context context, Intent intent) {
    }
    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
    }
}
