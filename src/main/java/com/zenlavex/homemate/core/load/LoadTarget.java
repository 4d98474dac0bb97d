package com.zenlavex.homemate.core.load;

/**
 * Holds getServerUpdateTimeKey, which returns null for any argument.
 */
public class LoadTarget {
    public static String getServerUpdateTimeKey(Object o0) {
        return null;
    }
}
