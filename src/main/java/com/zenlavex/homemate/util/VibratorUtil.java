package com.zenlavex.homemate.util;

import android.content.Context;

public class VibratorUtil {
    public static void setVirbrator(Context context) {
    }
}
