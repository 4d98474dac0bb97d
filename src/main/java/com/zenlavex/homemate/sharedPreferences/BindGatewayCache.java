/*
 * Records which flow led the user to gateway binding, as one int in the shared "ViHome_SPF"
 * preferences under "fromLogin". Each save overwrites the previous value, so only the latest flow
 * is kept. The three is-checks all read through getSource.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class BindGatewayCache {
    private static final String FROM_LOGIN = "fromLogin";
    public static final int LOGIN = 1;
    public static final int REGISTER = 0;
    public static final int ADD_NEW_GATEWAY = 2;

    /**
     * Writes with commit, so the value is on disk before the method returns. A null context skips
     * the write silently.
     */
    private static void from(Context context, int loginFrom) {
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FROM_LOGIN, loginFrom);
        editor.commit();
    }

    public static void saveFromLogin(Context context) {
        from(context, LOGIN);
    }

    public static void saveFromRegister(Context context) {
        from(context, REGISTER);
    }

    public static void saveFromAddNewGateway(Context context) {
        from(context, ADD_NEW_GATEWAY);
    }

    /**
     * Returns LOGIN both for a null context and when nothing has been saved yet, so isFromLogin is
     * true by default and the other two checks are false.
     */
    private static int getSource(Context context) {
        if (context == null) return LOGIN;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(FROM_LOGIN, LOGIN);
    }

    public static boolean isFromAddNewGateway(Context context) {
        return getSource(context) == ADD_NEW_GATEWAY;
    }

    public static boolean isFromRegister(Context context) {
        return getSource(context) == REGISTER;
    }

    public static boolean isFromLogin(Context context) {
        return getSource(context) == LOGIN;
    }
}
