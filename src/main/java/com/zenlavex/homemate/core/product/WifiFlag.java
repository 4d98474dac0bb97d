/*
 * Maps an int to a name object, returning null for any input.
 */
package com.zenlavex.homemate.core.product;

public class WifiFlag {
    public static Object getWifiFlagName(int i0) {
        return null;
    }
}
