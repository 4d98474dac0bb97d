/*
 * Read-only lookups in the local database for a family's devices, one device's status, and the
 * timings of one device.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.TimingDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据接口：从本地数据库读设备、状态和定时
 */
public class LocalDataApi extends ZenlavexApi {

    public static List<Device> getDevicesByFamily(String familyId) {
        return DeviceDao.getInstance().getFamilyAllDevice(familyId);
    }

    public static DeviceStatus getDeviceStatus(String uid, String deviceId) {
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        // A null uid skips the owner check. A non-null uid that differs from the device's uid
        // returns null, as does an unknown deviceId.
        return device == null || uid != null && !uid.equals(device.getUid()) ? null : DeviceStatusDao.getInstance().selDeviceStatus(device);
    }

    public static List<Timing> getTimingsByDevice(String uid, String deviceId) {
        List<Timing> timings = new ArrayList<>();
        for (Timing timing : new TimingDao().selAllTimings(uid)) {
            // Timings are loaded for the whole uid and filtered here. A null deviceId gives an
            // empty list.
            if (deviceId != null && deviceId.equals(timing.getDeviceId())) {
                timings.add(timing);
            }
        }
        return timings;
    }
}
