/*
 * Callbacks for a newly found camera, as CameraInfo, or a newly found Device.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;

public interface OnNewDeviceListener {
    void onNewCamera(CameraInfo newCamera);
    void onNewDevice(Device newDevice);
}
