package com.zenlavex.homemate.uart;

public class HexUtil {
    public static Object bytesToHex(byte[] bytes) {
        return null;
    }
}
