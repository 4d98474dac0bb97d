/*
 * Encrypts and decrypts byte arrays through SecurityAes, replacing a null key with an empty
 * string. Any library failure is printed and rethrown as this package's HDecryptException or
 * HEncryptException.
 */
package com.zenlavex.searchgateway.core;

import com.zenlavex.searchgateway.exception.HDecryptException;
import com.zenlavex.searchgateway.exception.HEncryptException;

import homateap.zenlavex.com.securitylibrary.SecurityAes;

public class AesCipher {
    public static byte[] decrypt(byte[] encryptedBytes, String key,
                                 boolean checkPasswordLen) throws HDecryptException {
        // encrypt makes the same null-to-empty replacement inline, so both directions hand
        // SecurityAes a non-null key.
        if (key == null) {
            key = "";
        }
        try {
            return SecurityAes.decrypt(encryptedBytes, key, checkPasswordLen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new HDecryptException("Decrypt fail." + "key:" + key);
        }
    }

    public static byte[] encrypt(byte[] plainBytes, String key,
                                 boolean checkPasswordLen) throws HEncryptException {
        try {
            return SecurityAes.encrypt(plainBytes,
                    key == null ? "" : key, checkPasswordLen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new HEncryptException("Encrypt fail");
        }

    }
}
