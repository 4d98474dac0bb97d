/*
 * Computes an HMAC, SHA-1 or SHA-256, over UTF-8 data with a UTF-8 key and returns it as an
 * uppercase hex string.
 */
package com.zenlavex.homemate.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac-Sha256,Sha1 加密工具
 */
public class HmacSha256Util {


    public static String hmacSha1(String secretKey, String data) {
        return hmacSha(secretKey, data, "HmacSHA1");
    }

    public static String hmacSha256(String secretKey, String data) {
        return hmacSha(secretKey, data, "HmacSHA256");
    }

    private static String hmacSha(String secretKey, String data, String type) {

        // Any failure, including an unknown algorithm or a null key or data, is rethrown as an
        // unchecked exception, so callers never receive null.
        try {
            //根据给定的字节数组和加密算法构造一个密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), type);
            //生成一个Mac对象
            Mac mac = Mac.getInstance(type);
            //用密钥初始化Mac对象
            mac.init(secretKeySpec);
            //完成Mac操作
            byte[] raw = mac.doFinal(data.getBytes("UTF-8"));

            byte[] hex = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            // Each byte becomes two hex characters, high nibble first: byte 0xA7 gives "a7", which
            // is upper-cased at the end to "A7". SHA-256's 32 bytes give 64 characters and SHA-1's
            // 20 bytes give 40.
            byte[] ret = new byte[raw.length * 2];
            for (int i = 0; i < raw.length; i++) {
                int x = raw[i] & 0xff;
                ret[i * 2] = hex[x >>> 4];//数据的高4位作为hex索引
                ret[i * 2 + 1] = hex[x & 0x0f];//数据的低4位作为hex索引
            }

            return new String(ret).toUpperCase();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
