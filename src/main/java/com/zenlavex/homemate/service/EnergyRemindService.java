/*
 * Keeps one wake-up alarm for the current family's energy reminder. Each call reads the type 11
 * push setting fresh. If isPush is 1 it cancels the alarm; otherwise it parses the start or end
 * time, or uses the defaults when no setting exists, and schedules the next occurrence of that
 * time of day. Every alarm goes through the same PendingIntent builder, so cancelling and
 * rescheduling act on the alarm that builder identifies.
 */
package com.zenlavex.homemate.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.broadcastreceiver.EnergyRemindReceiver;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.ConverterUtils;

import java.util.Calendar;

/**
 * 节能提醒的定时：在当前家庭节能提醒时段（type 11的推送设置，没有时10:00到16:00）开始或结束时，
 * 发广播com.zenlavex.homemate.energy.remind给EnergyRemindReceiver（extra：isStart、timeStamp）
 */
public class EnergyRemindService {
    public static final String ACTION_ENERGY_REMIND = "com.zenlavex.homemate.energy.remind";

    /**
     * @param isStart true：定在时段开始时，false：定在时段结束时
     */
    public static void scheduleRemind(Context context, boolean isStart) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        MessagePush messagePush = new MessagePushDao().getParentsMessagePushByType(FamilyManager.getCurrentFamilyId(), 11);
        if (messagePush != null && messagePush.getIsPush() == 1) {
            // 节能提醒已关闭
            alarmManager.cancel(remindIntent(context, isStart, 0));
            return;
        }
        String time = messagePush == null ? (isStart ? "10:00:00" : "16:00:00") : (isStart ? messagePush.getStartTime() : messagePush.getEndTime());
        // An empty time becomes midnight. For example, "09:30:45" yields hour 9 and minute 30, and
        // the seconds are dropped because SECOND is forced to 0.
        String[] times = (TextUtils.isEmpty(time) ? "00:00:00" : time).split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, ConverterUtils.toInt(times[0]));
        calendar.set(Calendar.MINUTE, times.length > 1 ? ConverterUtils.toInt(times[1]) : 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time that has already passed today, or is exactly now, moves to tomorrow. For example,
        // at 11:00 a 10:00 start is set for 10:00 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long timeStamp = calendar.getTimeInMillis();
        MyLogger.hlog().i("Energy remind at " + timeStamp + ",isStart:" + isStart);
        // RTC_WAKEUP fires on wall-clock time and wakes the device; from API 19, set may be
        // delivered somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeStamp, remindIntent(context, isStart, timeStamp));
    }

    /**
     * 节能提醒的设置变了：按新设置重定（同一个PendingIntent，替换原来的定时）
     */
    public static void updateReminder(Context context, boolean isStart) {
        scheduleRemind(context, isStart);
    }

    private static PendingIntent remindIntent(Context context, boolean isStart, long timeStamp) {
        Intent intent = new Intent(context, EnergyRemindReceiver.class).setAction(ACTION_ENERGY_REMIND)
                .putExtra("isStart", String.valueOf(isStart)).putExtra("timeStamp", String.valueOf(timeStamp));
        // FLAG_UPDATE_CURRENT writes the new extras into an existing matching PendingIntent, and
        // setting an alarm with a matching PendingIntent replaces the earlier alarm. Both extras
        // travel as strings, for example "true". FLAG_IMMUTABLE is required when targeting Android
        // 12 and up.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
