/*
 * Static helpers that write ints into byte arrays and read them back, in big- or little-endian
 * order. None of them check bounds: the caller must supply arrays long enough for start plus the
 * length.
 */
package com.zenlavex.homemate.ble.utils;

public class ByteUtils {
    /**
     * 将int数值按大端模式写入byte数组从start开始的len个字节
     */
    public static void writeBigEndian(int value, byte[] b, int start, int len) {
        for (int i = 0; i < len; i++) {
            // The most significant of the len bytes goes first. writeBigEndian(0x1234, b, 0, 2)
            // sets b[0]=0x12 and b[1]=0x34.
            b[start + i] = (byte) ((value >> 8 * (len - 1 - i)) & 0xFF);
        }
    }

    /**
     * 将int数值按小端模式写入byte数组从start开始的len个字节
     */
    public static void writeLittleEndian(int value, byte[] b, int start, int len) {
        for (int i = 0; i < len; i++) {
            // The least significant byte goes first, so the same call stores 0x34 then 0x12. Bytes
            // beyond the low len bytes are dropped.
            b[start + i] = (byte) ((value >> 8 * i) & 0xFF);
        }
    }

    /**
     * 根据读取byte数组中指定位置的四个字节，转换为int数值（大端模式），必须调用者确保四个字节大小足够
     */
    public static int readInt(byte[] b, int start) {
        int value;
        // The bytes 00 00 01 2C give 300.
        value = (b[start] & 0xFF) << 24
                | (b[start + 1] & 0xFF) << 16
                | (b[start + 2] & 0xFF) << 8
                | (b[start + 3] & 0xFF);
        return value;
    }

    /**
     * 根据读取byte数组中指定位置的len个字节，按小端模式转换为int数值，必须调用者确保后len个字节大小足够
     */
    public static int readIntLE(byte[] b, int start, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            // Adding works like OR because each byte fills its own 8 bits. The bytes 2C 01 give
            // 300, and a fourth byte of 0x80 or more makes the result negative.
            value += (b[start + i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * int转byte数组，大端模式
     */
    public static byte[] intToBytes(int ai) {
        // 300 becomes 00 00 01 2C.
        return new byte[]{(byte) (ai >> 24 & 0xff),
                (byte) (ai >> 16 & 0xff),
                (byte) (ai >> 8 & 0xff),
                (byte) (ai & 0xff)
        };

    }

    /**
     * int转byte数组，小端模式
     */
    public static byte[] intToBytesLE(int ai) {
        byte[] bs = new byte[4];
        // 300 becomes 2C 01 00 00, the reverse of intToBytes.
        bs[3] = (byte) (ai >> 24 & 0xff);
        bs[2] = (byte) (ai >> 16 & 0xff);
        bs[1] = (byte) (ai >> 8 & 0xff);
        bs[0] = (byte) (ai & 0xff);
        return bs;

    }
}
