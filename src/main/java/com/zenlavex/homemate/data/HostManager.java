package com.zenlavex.homemate.data;

public class HostManager {
    public static String getCurrentServerHost() {
        return null;
    }
    public static void resetCurrentServerHost() {
    }
    public static void saveCurrentServerHost(String s0) {
    }
}
