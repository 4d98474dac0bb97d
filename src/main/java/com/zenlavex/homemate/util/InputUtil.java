/*
 * Shows and hides the soft keyboard, debounces clicks across the app, and checks the prefix of a
 * phone number. Only isFastClick keeps state, in a static timestamp that all callers share.
 */
package com.zenlavex.homemate.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入工具
 *
 */
public class InputUtil {
    /**
     * Holds the time in milliseconds of the last click that isFastClick let through; it starts at
     * 0, so the first call always passes.
     */
    private static long lastClickTime = 0;
    /**
     * 显示输入框
     *
     * @param context
     * @param view
     */
    public static void showInput(Context context, View view) {
        // There are no null checks here, unlike in closeInput.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入框
     *
     * @param context
     * @param view
     */
    public static void closeInput(Context context, View view) {
        if (context == null) {
            return;
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 500 ms of the last accepted click reports true and does not move the
        // timestamp. Example: a click accepted at 1000 makes a click at 1300 fast, while a click
        // at 1600 is accepted because 600 ms have passed since 1000.
        if ((time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断电话号码
     *
     * @param phone
     * @return
     */
    public static boolean isCorrectPhone(String phone) {
        // Only the first two characters are checked, so "13" followed by anything passes, while
        // "12..." or a one-character string fails.
        if (StringUtil.isEmpty(phone) || phone.length() < 2) {
            return false;
        }
        String subPhone = phone.substring(0, 2);

        //仅支持前两位为13、14、15、17、18的手机号
        if (subPhone.equals("13") || subPhone.equals("14") || subPhone.equals("15") ||
                subPhone.equals("17") || subPhone.equals("18")) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏输入法
     *
     * @param context
     */
    public static void closeInput(Context context) {
        if (context == null) {
            return;
        }
        // context must be an Activity or the cast throws, and a null decor view makes the other
        // overload return without hiding.
        InputUtil.closeInput(context, ((Activity) context).getWindow().peekDecorView());
    }
}
