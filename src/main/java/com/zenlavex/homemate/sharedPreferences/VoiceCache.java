/*
 * Keeps four voice-control settings, global rather than per user, in the shared "ViHome_SPF" file:
 * screen kept on, first click done, shake accepted, and shake sensitivity. Each getter opens the
 * file and reads one key with its own default, and each setter writes one key and commits
 * synchronously. These key names share the file with other caches, so they must stay distinct from
 * the keys those caches use.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class VoiceCache {
    // 亮屏
    private static final String SCREEN_ON = "screen_on";
    // 首次
    private static final String FIRST_CLICKED = "first_clicked";
    // 摇一摇
    private static final String ACCEPT_SHAKE = "accept_shake";
    // 抖动灵敏度
    private static final String SHAKE_SENSITIVITY = "shake_sensitivity";

    public static boolean getScreenOn(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            // Off by default, so sleep stays allowed until saveScreenOn(true) is stored.
            return mSharedPreferences.getBoolean(SCREEN_ON,
                    false);
        }
        return false;
    }

    /**
     * 是否禁用休眠
     *
     * @param context
     */
    public static void saveScreenOn(Context context, boolean screenOn) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(SCREEN_ON, screenOn);
            editor.commit();
        }
    }

    public static boolean getFirstClicked(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            return mSharedPreferences.getBoolean(FIRST_CLICKED,
                    false);
        }
        return false;
    }

    /**
     * 是否第一次点击
     *
     * @param context
     */
    public static void saveFirstClicked(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Takes no value and always writes true; nothing in this class writes false back.
            editor.putBoolean(FIRST_CLICKED, true);
            editor.commit();
        }
    }


    /**
     * 是否接受震动
     *
     * @param context
     */
    public static void saveAcceptShake(Context context, boolean accept) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(ACCEPT_SHAKE, accept);
            editor.commit();
        }
    }

    /**
     * 获取震动状态
     *
     * @param context
     * @return
     */
    public static boolean getAcceptShake(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            // Shake is accepted by default, reading true until saveAcceptShake(false) is stored;
            // the null branch below returns false instead.
            return mSharedPreferences.getBoolean(ACCEPT_SHAKE, true);
        }
        return false;
    }

    /**
     * 保存灵敏度设置
     *
     * @param context
     * @param shakeSensitivity
     */
    public static void saveShakeSensitivity(Context context, int shakeSensitivity) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Any int is stored as given, with no range check here.
            editor.putInt(SHAKE_SENSITIVITY, shakeSensitivity);
            editor.commit();
        }
    }

    /**
     * 获取灵敏度设置
     *
     * @param context
     * @return
     */
    public static int getShakeSensitivity(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            // 50 is returned when no sensitivity has been saved, and the null branch returns the
            // same 50, so both paths agree.
            return mSharedPreferences.getInt(SHAKE_SENSITIVITY, 50);
        }
        return 50;
    }

}
