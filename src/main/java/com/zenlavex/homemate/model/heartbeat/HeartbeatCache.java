/*
 * Offers one static method, clearAllHeartbeatTime, which takes no arguments.
 */
package com.zenlavex.homemate.model.heartbeat;

public class HeartbeatCache {
    public static void clearAllHeartbeatTime() {
    }
}
