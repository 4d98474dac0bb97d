package com.zenlavex.homemate.util;

public class MathUtil {
    public static int getIntByBinaryString(int i0, int i1, int i2) {
        return 0;
    }
    public static int getIntByBinaryString(int i0, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13) {
        return 0;
    }
    public static int getRoundData(float f0) {
        return 0;
    }
}
