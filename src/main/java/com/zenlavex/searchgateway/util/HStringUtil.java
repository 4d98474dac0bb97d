/*
 * Converts between byte arrays, ISO-8859-1 strings, uppercase hex strings and 16-bit big-endian
 * integers held in two bytes; byte2Int reads back what intTobyte wrote for values 0..65535, and
 * hexStringToBytes reads back what bytesToHexString wrote.
 */
package com.zenlavex.searchgateway.util;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 字节、十六进制串、整数之间的转换（整数按大端2字节存放）
 */
public class HStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * bytes从offset起的2字节（大端）转为整数
     */
    public static int byte2Int(byte[] bytes, int offset) {
        // Masking each byte with 0xff stops bytes above 0x7F from sign-extending; bytes 0x12, 0x34
        // give 0x1234 = 4660, and the result always lies in 0..65535.
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    /**
     * value按大端2字节写入bytes的offset处
     */
    public static void intTobyte(byte[] bytes, int value, int offset) {
        // Only the low 16 bits are stored: 0x1234 writes 0x12, 0x34, and 0x12345 writes 0x23,
        // 0x45.
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }

    /**
     * bytes从offset起length个字节转为字符串
     */
    public static String bytesToString(byte[] bytes, int length, int offset) {
        // ISO-8859-1 maps each byte to one char from 0 to 255, so the string has exactly length
        // chars and no byte is replaced.
        return new String(bytes, offset, length, StandardCharsets.ISO_8859_1);
    }

    public static String bytesToHexString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        // Stops at the array end even when offset + length runs past it, so a short array yields a
        // shorter hex string instead of an exception.
        for (int i = offset; i < offset + length && i < bytes.length; i++) {
            sb.append(String.format(Locale.ENGLISH, "%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytes == null ? null : bytesToHexString(bytes, 0, bytes.length);
    }

    public static String bytes2HexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (isEmpty(hex)) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of characters is parsed as one base-16 byte; a pair that is not hex throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
