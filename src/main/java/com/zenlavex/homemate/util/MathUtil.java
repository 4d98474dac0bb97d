/*
 * Reads and builds integers through binary strings: one overload cuts a bit range out of a 32-bit
 * value, the other joins (value, width) pairs, and getRoundData rounds a float.
 */
package com.zenlavex.homemate.util;

/**
 * 数值工具：按二进制位取值、拼值，四舍五入
 */
public class MathUtil {

    /**
     * value的32位二进制串（高位在前）中[start, end)位组成的数
     */
    public static int getIntByBinaryString(int start, int end, int value) {
        StringBuilder binary = new StringBuilder(Integer.toBinaryString(value));
        // Padding with zeros to 32 characters makes index 0 the highest bit; for value 13, start
        // 28 and end 32 read "1101" = 13, while start 30 and end 32 read "01" = 1.
        while (binary.length() < 32) {
            binary.insert(0, '0');
        }
        return Integer.parseInt(binary.substring(start, end), 2);
    }

    /**
     * 按（值, 位数）依次拼成二进制串（高位在前）后转为整数
     */
    public static int getIntByBinaryString(int... valueAndBits) {
        StringBuilder binary = new StringBuilder();
        for (int i = 0; i + 1 < valueAndBits.length; i += 2) {
            StringBuilder part = new StringBuilder(Integer.toBinaryString(valueAndBits[i]));
            while (part.length() < valueAndBits[i + 1]) {
                part.insert(0, '0');
            }
            // Only the low width bits of each value are kept, so (5, 2) contributes "01" and the
            // pairs (1,1),(5,2) give "101" = 5; a trailing argument without a width is ignored.
            binary.append(part.substring(part.length() - valueAndBits[i + 1]));
        }
        return binary.length() == 0 ? 0 : Integer.parseInt(binary.toString(), 2);
    }

    public static int getRoundData(float value) {
        // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
