package com.zenlavex.homemate.util;

public class MusicLibUtils {
    public static String getMusciNameExceptParentheses(String s0) {
        return null;
    }
}
