/*
 * Converts local strings to and from Base64 text with AES in ECB mode. The encrypt and decrypt
 * methods share one fixed key. Both return null on any failure instead of throwing.
 */
package com.zenlavex.homemate.common.lib.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的敏感字符串（密码、密钥）加解密：同一明文总得到同一密文，所以也可作键
 */
public class EncryptionUtil {
    private static final byte[] KEY = "HomeMateLocalKey".getBytes(StandardCharsets.UTF_8);

    public static String encryptedString(boolean encrypt, String text) {
        // When encrypt is false, or text is null, the input is returned unchanged.
        if (!encrypt || text == null) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // PKCS5 pads to whole 16-byte blocks: a 5-byte text becomes 16 bytes, and then 24
            // Base64 characters. NO_WRAP keeps the output on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Callers cannot tell a failed encryption from a null input by the result alone.
            return null;
        }
    }

    public static String decryptString(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Expects the single-line Base64 produced by encryptedString. Text that is not valid
            // Base64, or fails the padding check, gives null.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
