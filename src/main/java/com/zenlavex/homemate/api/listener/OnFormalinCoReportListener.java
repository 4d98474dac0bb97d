/*
 * Two callbacks for sensor reports: reporData receives a SensorDataReportEvent, and reportEvent
 * receives a SensorReportEvent.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.event.SensorDataReportEvent;
import com.zenlavex.homemate.event.SensorReportEvent;

public interface OnFormalinCoReportListener {
    void reporData(SensorDataReportEvent sensorDataReportEvent);
    void reportEvent(SensorReportEvent sensorReportEvent);
}
