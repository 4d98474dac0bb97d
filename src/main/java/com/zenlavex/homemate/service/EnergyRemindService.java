package com.zenlavex.homemate.service;

import android.content.Context;

public class EnergyRemindService {
    public static void scheduleRemind(Context context, boolean b1) {
    }
    public static void updateReminder(Context context, boolean b1) {
    }
}
