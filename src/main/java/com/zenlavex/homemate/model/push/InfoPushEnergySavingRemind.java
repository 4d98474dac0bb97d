/*
 * Subtype of InfoPushMsg that adds no fields or behavior of its own.
 */
package com.zenlavex.homemate.model.push;

public class InfoPushEnergySavingRemind extends InfoPushMsg {
}
