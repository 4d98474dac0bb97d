/*
 * Upgrade status of one hub, keyed by uid, kept in public mutable fields.
 */
package com.zenlavex.homemate.event.gateway;

public class HubUpgradeState {
    public String uid;
    public int upgradeStatus;
}
