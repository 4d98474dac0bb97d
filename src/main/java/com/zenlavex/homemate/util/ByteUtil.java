/*
 * Reads and writes bit fields packed into two ints through one shared get/set pair. Each setter
 * returns a new int and leaves the bits outside its field unchanged.
 */
package com.zenlavex.homemate.util;

/**
 * 空调面板状态的位：value1第0位开关、第1~3位模式、第4~6位风量；value2第0位童锁、第1~5位设定温度（减去16）、
 * 第8~15位当前温度
 */
public class ByteUtil {

    /**
     * Takes bits bits starting at shift, e.g. value 0x56 (86) with shift 1 and 3 bits gives (86 >>
     * 1) & 7 = 3.
     */
    private static int get(int value, int shift, int bits) {
        return (value >> shift) & ((1 << bits) - 1);
    }

    private static int set(int value, int shift, int bits, int field) {
        int mask = ((1 << bits) - 1) << shift;
        // Extra high bits of field are dropped by the mask, e.g. writing 9 into a 3-bit field at
        // shift 1 stores 1.
        return (value & ~mask) | ((field << shift) & mask);
    }

    public static int fromValue1getOnOffStatus(int value1) {
        return get(value1, 0, 1);
    }

    public static int setOnOffStatusToValue1(int value1, int onOff) {
        return set(value1, 0, 1, onOff);
    }

    public static int fromValue1getModel(int value1) {
        return get(value1, 1, 3);
    }

    public static int setModelToValue1(int value1, int model) {
        return set(value1, 1, 3, model);
    }

    public static int fromValue1getWindLevel(int value1) {
        return get(value1, 4, 3);
    }

    public static int setWindLevelToValue1(int value1, int windLevel) {
        return set(value1, 4, 3, windLevel);
    }

    public static int fromValue2getLockStatus(int value2) {
        return get(value2, 0, 1);
    }

    public static int setLockStatusToValue2(int value2, int lock) {
        return set(value2, 0, 1, lock);
    }

    /**
     * 设定温度减去16后的值
     */
    public static int formValue2getSetTemperature(int value2) {
        return get(value2, 1, 5);
    }

    public static int setTemperatureToValue2(int value2, int temperature) {
        // Stores the temperature minus 16 in 5 bits, so 26 is stored as 10 and only 16 to 47 fit.
        return set(value2, 1, 5, temperature - 16);
    }

    public static int formValue2getTemperature(int value2) {
        return get(value2, 8, 8);
    }
}
