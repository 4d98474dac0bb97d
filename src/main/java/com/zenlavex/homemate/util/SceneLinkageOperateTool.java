/*
 * isSupportT1 returns false for every input value.
 */
package com.zenlavex.homemate.util;

public class SceneLinkageOperateTool {
    public static boolean isSupportT1(int i0) {
        return false;
    }
}
