/*
 * Encrypts and decrypts byte frames in two ways: through SecurityAes with a password string, or
 * with raw AES key bytes through withKey. Each method catches any exception and returns null, so
 * callers must check the result for null.
 */
package com.zenlavex.homemate.core;

import homateap.zenlavex.com.securitylibrary.SecurityAes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 蓝牙帧的加密：没有会话密钥时用SecurityAes的默认密钥（key为空），有时用会话密钥（AES/ECB/PKCS5）
 */
public class Encryptor {

    public static byte[] encrypt(byte[] data, String key, boolean checkPasswordLen) {
        try {
            return SecurityAes.encrypt(data, key, checkPasswordLen);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, String key, boolean checkPasswordLen) {
        try {
            return SecurityAes.decrypt(data, key, checkPasswordLen);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        return withKey(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decryptWithKey(byte[] data, byte[] key) {
        return withKey(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] withKey(int mode, byte[] data, byte[] key) {
        // Checked before the Cipher is made, so a null or empty key returns null. A key that is
        // not 16, 24 or 32 bytes fails in init and also gives null.
        if (key == null || key.length == 0) {
            return null;
        }
        try {
            // A new Cipher per call, so concurrent calls share no cipher state.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            // PKCS5 pads to whole 16-byte blocks: 5 bytes in gives 16 out, and 16 in gives 32 out.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
