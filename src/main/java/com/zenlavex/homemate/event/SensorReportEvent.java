/*
 * Event type adding nothing to BaseEvent, posted and matched by its class alone.
 */
package com.zenlavex.homemate.event;

public class SensorReportEvent extends BaseEvent {
}
