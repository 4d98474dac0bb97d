/*
 * Unpacks the fields of value2 by shift and mask: bit 16, bits 8–15, bits 4–5, bits 2–3 and bit 1;
 * the alarm field is stored divided by 100, so a raw 3 reads back as 300.
 */
package com.zenlavex.homemate.util;

/**
 * 新风机value2的各字段（与BindTool的拼法相同，高位起）：加湿模式1位、滤网清洁警报时长/100 8位、保留2位、
 * 滤网状态2位、风量等级2位、循环方式1位、负离子1位
 */
public class XinFengLibUtil {

    public static int getHumidifyingMode(int value2) {
        return (value2 >> 16) & 0x1;
    }

    public static int getAlarmTime(int value2) {
        return ((value2 >> 8) & 0xff) * 100;
    }

    public static int getFilterStatus(int value2) {
        return (value2 >> 4) & 0x3;
    }

    public static int getWindLevel(int value2) {
        return (value2 >> 2) & 0x3;
    }

    public static int getCycleMode(int value2) {
        return (value2 >> 1) & 0x1;
    }
}
