package com.zenlavex.homemate.util;

public class ByteUtil {
    public static int formValue2getSetTemperature(int i0) {
        return 0;
    }
    public static int formValue2getTemperature(int i0) {
        return 0;
    }
    public static int fromValue1getModel(int i0) {
        return 0;
    }
    public static int fromValue1getOnOffStatus(int i0) {
        return 0;
    }
    public static int fromValue1getWindLevel(int i0) {
        return 0;
    }
    public static int fromValue2getLockStatus(int i0) {
        return 0;
    }
    public static int setLockStatusToValue2(int i0, int i1) {
        return 0;
    }
    public static int setModelToValue1(int i0, int i1) {
        return 0;
    }
    public static int setOnOffStatusToValue1(int i0, int i1) {
        return 0;
    }
    public static int setTemperatureToValue2(int i0, int i1) {
        return 0;
    }
    public static int setWindLevelToValue1(int i0, int i1) {
        return 0;
    }
}
