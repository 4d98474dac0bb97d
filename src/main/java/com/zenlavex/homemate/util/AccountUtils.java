package com.zenlavex.homemate.util;

import android.content.Context;

public class AccountUtils {
    public static int getCurrentUserIDC(Context context) {
        return 0;
    }
    public static boolean isUseCNLanServer(Context context) {
        return false;
    }
}
