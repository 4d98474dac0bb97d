package com.zenlavex.homemate.core;

public class Encryptor {
    public static byte[] encrypt(byte[] bytes, String s1, boolean b2) {
        return null;
    }
    public static byte[] encryptWithKey(byte[] bytes, byte[] bytes1) {
        return null;
    }
}
