/*
 * Event type adding nothing to BaseEvent; EventBus subscribers tell it apart only by its class.
 */
package com.zenlavex.homemate.event;

public class SensorDataReportEvent extends BaseEvent {
}
