/*
 * A static helper with a hub upgrade view entry point that takes two untyped arguments.
 */
package com.zenlavex.homemate.model.gateway;

public class HubHelper {
    public static void toHubHupgradeView(Object o0, Object o1) {
    }
}
