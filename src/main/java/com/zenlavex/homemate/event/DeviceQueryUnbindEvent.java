/*
 * Event carrying the deviceUnbindList value as an untyped object for callers to cast.
 */
package com.zenlavex.homemate.event;

public class DeviceQueryUnbindEvent extends BaseEvent {
    protected Object deviceUnbindList;
    public Object getDeviceUnbindList() {
        return deviceUnbindList;
    }
}
