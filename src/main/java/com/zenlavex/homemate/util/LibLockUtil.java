package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.AuthUnlockData;

public class LibLockUtil {
    public static boolean isPeriodPassword(AuthUnlockData authUnlockData) {
        return false;
    }
}
