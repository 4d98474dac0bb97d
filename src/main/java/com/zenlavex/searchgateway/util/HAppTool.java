package com.zenlavex.searchgateway.util;

public class HAppTool {
    public static String getCrc32(byte[] bytes) {
        return null;
    }
}
