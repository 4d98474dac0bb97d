package com.zenlavex.homemate.util;

public class SoundUtil {
    public static void stopVabrate() {
    }
}
