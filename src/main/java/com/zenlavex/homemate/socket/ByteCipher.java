/*
 * Two static byte-array methods, each of which returns null whatever it is given.
 */
package com.zenlavex.homemate.socket;

public class ByteCipher {
    public static byte[] decrypt(byte[] bytes) {
        return null;
    }
    public static byte[] encrypt(byte[] bytes) {
        return null;
    }
}
