/*
 * Computes the CRC32 of a whole byte array and returns it as eight uppercase hex digits,
 * zero-padded on the left, so a value of 0x1A2B becomes 00001A2B.
 */
package com.zenlavex.searchgateway.util;

import java.util.Locale;
import java.util.zip.CRC32;

/**
 * 数据包的CRC32校验值
 */
public class HAppTool {
    /**
     * CRC32，8位大写十六进制
     */
    public static String getCrc32(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        return String.format(Locale.ENGLISH, "%08X", crc32.getValue());
    }
}
