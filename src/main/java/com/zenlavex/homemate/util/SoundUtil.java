/*
 * Stops the alarm vibration by cancelling the vibrator that VibratorUtil last started.
 */
package com.zenlavex.homemate.util;

/**
 * 报警声音相关
 */
public class SoundUtil {
    /**
     * 停止报警振动
     */
    public static void stopVabrate() {
        VibratorUtil.cancel();
    }
}
