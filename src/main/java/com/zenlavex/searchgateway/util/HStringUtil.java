package com.zenlavex.searchgateway.util;

public class HStringUtil {
    public static int byte2Int(byte[] bytes, int i1) {
        return 0;
    }
    public static Object bytes2HexString(byte[] bytes) {
        return null;
    }
    public static Object bytesToHexString(byte[] bytes) {
        return null;
    }
    public static String bytesToHexString(byte[] bytes, int i1, int i2) {
        return null;
    }
    public static String bytesToString(byte[] bytes, int i1, int i2) {
        return null;
    }
    public static byte[] hexStringToBytes(String s0) {
        return null;
    }
    public static void intTobyte(byte[] bytes, int i1, int i2) {
    }
    public static boolean isEmpty(String s0) {
        return false;
    }
}
