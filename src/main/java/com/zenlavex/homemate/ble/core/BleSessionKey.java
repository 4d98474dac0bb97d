package com.zenlavex.homemate.ble.core;

public class BleSessionKey {
    public static void clear() {
    }
    public static String get() {
        return null;
    }
}
