/*
 * Starts and stops the alarm vibration through one static Vibrator shared by both methods, so
 * cancel only affects a vibrator obtained earlier by setVirbrator.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 报警时振动
 */
public class VibratorUtil {
    private static final long[] PATTERN = {500, 1000};
    private static Vibrator vibrator;

    public static void setVirbrator(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Repeat index 0 loops the pattern (wait 500 ms, vibrate 1000 ms) until cancel is
            // called.
            vibrator.vibrate(PATTERN, 0);
        }
    }

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
