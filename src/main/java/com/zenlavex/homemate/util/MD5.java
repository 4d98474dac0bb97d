package com.zenlavex.homemate.util;

public class MD5 {
    public static String encryptMD5(String s0) {
        return null;
    }
}
