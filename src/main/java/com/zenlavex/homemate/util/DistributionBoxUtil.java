/*
 * Splits distribution-box devices into the main box and its breaker sub-devices, using the device
 * type and the endpoint.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

/**
 * 配电箱：类型64的端点1是主配电箱，其它端点是空开子设备；类型104的端点0是主设备
 */
public class DistributionBoxUtil {

    public static boolean isMainDistributionBox(Device device) {
        if (!DeviceUtil.isDistributionBox(device)) {
            return false;
        }
        // Type 64 treats endpoint 0 or 1 as the main box, and every other distribution-box type
        // needs endpoint 0, so endpoint 2 of type 64 is a sub-device.
        return device.getDeviceType() == 64 ? device.getEndpoint() <= 1 : device.getEndpoint() == 0;
    }

    /**
     * 配电箱的子设备（空开）
     */
    public static boolean isAllSunDistributionBox(Device device) {
        return DeviceUtil.isDistributionBox(device) && !isMainDistributionBox(device);
    }
}
