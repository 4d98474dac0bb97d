/*
 * Computes HMAC-SHA1 digests through javax.crypto.Mac, from UTF-8 strings or from raw bytes, and
 * turns a digest into hex through HexEncoder.
 */
package com.seldeno.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    /**
     * Both value and key are UTF-8 encoded before signing, and the result is always a 20-byte
     * SHA-1 digest.
     */
    public static byte[] hmacSha1(String value, String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {

        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        return mac.doFinal(value.getBytes("UTF-8"));

    }

    /**
     * The byte overload takes the key's algorithm name from the Mac itself, so the two always
     * match.
     */
    public static byte[] hmacSha1(byte[] value, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secret = new SecretKeySpec(key, mac.getAlgorithm());
        mac.init(secret);
        return mac.doFinal(value);
    }

    /**
     * The 20-byte digest becomes 40 lowercase hex characters. SeldeNoBaseRequest uses this to sign
     * sn.
     */
    public static String hmacSha1Hex(String value, String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        return HexEncoder.toHex(hmacSha1(value, key));
    }
}
