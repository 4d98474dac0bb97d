/*
 * Event type adding nothing to BaseEvent, told apart only by its class.
 */
package com.zenlavex.homemate.event;

public class DistributionBoxUpdateEvent extends BaseEvent {
}
