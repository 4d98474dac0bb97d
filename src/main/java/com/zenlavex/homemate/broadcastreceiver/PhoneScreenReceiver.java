/*
 * Handles screen-off and close-system-dialogs broadcasts. It always resets the smart lock gesture
 * time to 0 and, if the app was in the foreground, stores the time it moved to the background.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.SmartLockCache;
import com.zenlavex.homemate.sharedPreferences.TimeCache;
import com.zenlavex.homemate.util.AppTool;

public class PhoneScreenReceiver extends BroadcastReceiver {

    private static final String TAG = "PhoneScreenReceiver";
    /**
     * Application context captured at construction and used instead of the context passed to
     * onReceive.
     */
    private Context appContext = ViHomeApplication.getAppContext();
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        MyLogger.commLog().d("onReceive()-action:" + action);
        if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // The reset happens whether or not the app is in front.
            SmartLockCache.setGestureTime(0);
            if (AppTool.isAppOnForeground(appContext)) {
                MyLogger.commLog().w("onReceive()-Screen off.User lock the phone.");
                TimeCache.saveStartBackgroundTime(appContext);
            }
        }
    }


}
