/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as 32 uppercase hexadecimal
 * characters.
 */
package com.zenlavex.homemate.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5摘要，32位大写十六进制
 */
public class MD5 {
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255, so %02X always prints two
                // digits; byte -1, for example, becomes FF.
                sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch should not run; if it
            // does, the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
