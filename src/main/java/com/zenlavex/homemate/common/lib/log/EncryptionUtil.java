package com.zenlavex.homemate.common.lib.log;

public class EncryptionUtil {
    public static String decryptString(String s0) {
        return null;
    }
    public static String encryptedString(boolean b0, String s1) {
        return null;
    }
}
