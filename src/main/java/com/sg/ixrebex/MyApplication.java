/*
 * Runs once per process before any screen. onCreate stores the application in the static context,
 * starts file logging, creates the two notification channels, then passes itself to
 * ViHomeApplication and runs that app layer's onCreate. The context is set first, so getContext
 * already returns a value while those later steps run.
 */
package com.sg.ixrebex;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;

import com.sg.ixrebex.utils.LogToFile;
import com.zenlavex.homemate.application.ViHomeApplication;

/**
 * The application: keeps the context the app layer reads and creates the notification channels
 * that the call services post on.
 */
public class MyApplication extends Application {

    /**
     * Static so code without a Context can reach the app; it is null until onCreate has run.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LogToFile.init(this, false);
        createNotificationChannels();
        ViHomeApplication.setContext(this);
        ViHomeApplication.build().onCreate();
    }

    private void createNotificationChannels() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // High importance with the default ringtone as its sound. Android fixes a channel's sound
        // and importance once it is created, so changing them takes a new channel id.
        NotificationChannel incoming = new NotificationChannel("CHANNEL_sip_incoming_v2", "Incoming call", NotificationManager.IMPORTANCE_HIGH);
        incoming.setSound(NotificationUtils.getIncomingSound(this), new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
        manager.createNotificationChannel(incoming);
        manager.createNotificationChannel(new NotificationChannel("CHANNEL_other", "Other", NotificationManager.IMPORTANCE_LOW));
    }
}
