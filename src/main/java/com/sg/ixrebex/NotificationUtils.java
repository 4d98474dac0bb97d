package com.sg.ixrebex;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Notification settings screens and checks used by the Flutter plugin and the call services.
 */
public class NotificationUtils {

    /** Opens this app's notification settings. */
    public static void requestNotify(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Whether the channel may show notifications; a channel that was never created throws
     * NullPointerException, which the caller reports as unknown.
     */
    public static boolean checkNotificationsChannelEnabled(Context context, String channelId) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /** Opens the settings screen of one notification channel. */
    public static void gotoChannelNotificationSetting(Activity activity, String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        activity.startActivity(intent);
    }

    /** The sound of the incoming-call channel. */
    public static Uri getIncomingSound(Context context) {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
    }
}
