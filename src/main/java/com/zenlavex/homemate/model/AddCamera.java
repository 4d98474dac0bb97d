/*
 * Keeps an EventDataListener for adding a camera, with startAddCamera to begin and
 * onAddCameraResult taking uid, time, result and the Device.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.Device;

public class AddCamera {
    protected EventDataListener eventDataListener;
    public AddCamera() {
    }
    public AddCamera(Object o0) {
    }
    public void onAddCameraResult(String uid, long time, int result, Device device) {
    }
    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }
    public void startAddCamera(String s0, String s1, int i2, String s3) {
    }
}
