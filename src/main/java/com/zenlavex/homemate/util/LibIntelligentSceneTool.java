/*
 * Scene capability queries that return fixed answers: the hub version is 0 for every input, and
 * both uid lists come back as null.
 */
package com.zenlavex.homemate.util;

import java.util.List;

public class LibIntelligentSceneTool {
    public static int getHubVersion(String s0) {
        return 0;
    }
    public static List<String> getNotSupportCascadeConditionUids() {
        return null;
    }
    public static List<String> getNotSupportMultiConditionUids() {
        return null;
    }
}
