/*
 * Turns pulse data of any type into text through String.valueOf, and null into an empty string.
 */
package com.zenlavex.homemate.util;

/**
 * 情景动作的脉冲数据
 */
public class LibSceneTool {
    /**
     * 没有脉冲数据时为空串
     */
    public static String getPluseData(Object pluseData) {
        return pluseData == null ? "" : String.valueOf(pluseData);
    }
}
