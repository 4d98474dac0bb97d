/*
 * Three static calls keyed by a string: the check returns false for any input, and the save and
 * remove calls change nothing.
 */
package com.zenlavex.homemate.core.load.loadserver;

public class LoadServerCache {
    public static boolean isReloadServerAllDataRecord(String s0) {
        return false;
    }
    public static void removeReloadServerAllDataRecord(String s0) {
    }
    public static void saveReloadServerAllDataRecord(String s0) {
    }
}
