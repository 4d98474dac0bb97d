package com.zenlavex.homemate.util;

public class LibSceneTool {
    public static String getPluseData(Object o0) {
        return null;
    }
}
