/*
 * Keeps ViCenterService running by starting it when no instance is found, and schedules a
 * repeating broadcast to HomeMateReceiver. startKeepLive sets the alarm, the check methods start
 * the service if needed, and stop cancels the alarm and then stops the service. The same
 * PendingIntent is rebuilt each time, so stop cancels exactly the alarm startKeepLive set.
 */
package com.zenlavex.homemate.core.keeplive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zenlavex.homemate.broadcastreceiver.HomeMateReceiver;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.service.ViCenterServiceManager;

/**
 * 保活：ViCenterService没有运行时启动它；定时广播（HOMEMATE_REPEATE_ALARM）交给HomeMateReceiver检查心跳和服务
 */
public class KeepLiveHelper {
    /**
     * 5 × 60 × 1000 = 300000 ms, that is 5 minutes.
     */
    private static final long REPEAT_INTERVAL = 5 * 60 * 1000;

    public static boolean checkKeepLive(Context context, String s1) {
        return checkKeepLiveService(context, s1);
    }

    /**
     * @return 检查时服务是否在运行；没有运行时启动它
     */
    public static boolean checkKeepLiveService(Context context, String s1) {
        // The service counts as running when ViCenterServiceManager holds an instance. s1 appears
        // only in the log lines.
        boolean running = ViCenterServiceManager.getInstance().getService() != null;
        MyLogger.kLog().d(s1 + " check ViCenterService,running:" + running);
        if (!running) {
            startKeepLiveService(context, s1);
        }
        // Returns the state before starting, so false means the service had to be started.
        return running;
    }
    public static void startKeepLive(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fire 5 minutes from now on elapsed time, then about every 5 minutes, waking the
        // device. Calling again replaces the alarm rather than adding a second one.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + REPEAT_INTERVAL,
                REPEAT_INTERVAL, repeatIntent(context));
    }
    public static void startKeepLiveService(Context context, String s1) {
        MyLogger.kLog().d(s1 + " start ViCenterService");
        context.startService(new Intent(context, ViCenterService.class));
    }
    public static void stop(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(repeatIntent(context));
        context.stopService(new Intent(context, ViCenterService.class));
    }

    private static PendingIntent repeatIntent(Context context) {
        // Request code 0 and this action make every call produce an equal PendingIntent, which
        // lets cancel match the scheduled alarm.
        Intent intent = new Intent(context, HomeMateReceiver.class).setAction("HOMEMATE_REPEATE_ALARM");
        // FLAG_UPDATE_CURRENT keeps one PendingIntent with current extras; FLAG_IMMUTABLE stops
        // whoever fires it from changing the intent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
