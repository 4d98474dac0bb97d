/*
 * Brings the device to a usable state in one static call: it turns the screen on if it is off,
 * then disables the keyguard.
 */
package com.sg.dalvinix;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

public class DeviceUtils {

    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isInteractive();
        Log.d("WakeScreen0", "screenOn: " + screenOn);
        if (!screenOn) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock itself switch the screen on, and the
            // 10000 ms timeout bounds how long it could be held.
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "bright");
            wl.acquire(10000);
            wl.release();
        }

        KeyguardManager km = (KeyguardManager) context.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        @SuppressLint("InvalidKeyguardTag") KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        // 解锁
        kl.disableKeyguard();

    }
}
