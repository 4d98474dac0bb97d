/*
 * Receives the energy-remind broadcast and, through a main-looper Handler, acts at the moment
 * given in the intent. At that moment it posts a "messagePush" view event to refresh the home
 * screen and asks EnergyRemindService to schedule the next reminder. The wait is the gap between
 * the intent's timeStamp extra and the current clock.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.service.EnergyRemindService;
import com.zenlavex.homemate.util.ConverterUtils;

import java.util.Calendar;

public class EnergyRemindReceiver extends BroadcastReceiver {

    private static final int REMIND_WHAT = 1;
    private Handler handler;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The flag arrives as a string extra; false is the fallback handed to ConverterUtils.
        boolean isStart = ConverterUtils.toBoolean(intent.getStringExtra("isStart"),
                false);
        MyLogger.debugLog().d("action:" + action + ",isStart:" + isStart);
        if ("com.zenlavex.homemate.energy.remind".equals(action)) {
            if (handler == null) {
                // Built lazily on the main looper so the message runs on the UI thread; later
                // broadcasts to the same receiver instance reuse it.
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        MyLogger.hlog().i("定时到了，去刷新首页");
                        ViewEvent.postViewEvent("messagePush");
                        // Passes the inverted flag, so a reminder received with true schedules
                        // with false, and the reverse.
                        EnergyRemindService.scheduleRemind(ViHomeApplication.getContext(),!(msg.arg1 == 1));
                    }
                };
            }

            final String strTime = intent.getStringExtra("timeStamp");
            // A missing or unparsable timeStamp becomes -1, which makes delay negative and sends
            // the message at once.
            long startTime = ConverterUtils.toLong(strTime, -1);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long delay = startTime - currentTime;
            MyLogger.hlog().i("定时偏差有：" + delay + "," + strTime + "," + currentTime);
            // Example: a timeStamp 5000 ms ahead of now gives a delay of 5000 and a delayed
            // message, while a time already past fires immediately.
            if (delay > 0) {
                handler.sendMessageDelayed(handler.obtainMessage(REMIND_WHAT, isStart ? 1 : 0, 0), delay);
            } else {
                handler.sendMessage(handler.obtainMessage(REMIND_WHAT, isStart ? 1 : 0, 0));
            }
        }
    }
}
