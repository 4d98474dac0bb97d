/*
 * Removes bracketed parts from a song name, so "Song (Live)" becomes "Song"; null stays null.
 */
package com.zenlavex.homemate.util;

/**
 * 歌曲名：去掉括号及括号里的部分（如“(Live)”“（伴奏）”）
 */
public class MusicLibUtils {
    public static String getMusciNameExceptParentheses(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[(（][^()（）]*[)）]", "").trim();
    }
}
