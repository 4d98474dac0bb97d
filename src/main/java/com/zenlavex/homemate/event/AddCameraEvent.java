/*
 * Result of adding a camera, carrying the camera info and the device as untyped objects that
 * callers cast.
 */
package com.zenlavex.homemate.event;

public class AddCameraEvent extends BaseEvent {
    protected Object cameraInfo;
    protected Object device;
    public Object getCameraInfo() {
        return cameraInfo;
    }
    public Object getDevice() {
        return device;
    }
}
