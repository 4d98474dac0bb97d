/*
 * Result of adding a device; the device is attached after construction through setDevice.
 */
package com.zenlavex.homemate.event;

public class AddDeviceEvent extends BaseEvent {
    protected Object device;
    public Object getDevice() {
        return device;
    }
    public void setDevice(Object device) {
        this.device = device;
    }
}
