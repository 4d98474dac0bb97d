// Stand-in for the Ezviz cameras and doorbells and the Ezviz cloud's accounts, shared by the Ezviz SDK stand-ins.
package com.videogo.openapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Devices are powered on by whoever plays their part (a test, the console) and wait in AP mode, their
 * hotspot EZVIZ_&lt;serial&gt; with the password EZVIZ_&lt;verify code&gt;. An account is its access token;
 * the app's backend adds a device to it with {@link #add}.
 */
public final class EZDevices {

    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();

    private EZDevices() {
    }

    public static Device powerOn(String serial, String verifyCode) {
        Device device = new Device(serial, verifyCode);
        DEVICES.put(serial, device);
        return device;
    }

    public static Device get(String serial) {
        return serial == null ? null : DEVICES.get(serial);
    }

    static Collection<Device> all() {
        return DEVICES.values();
    }

    /** Adds the device to the account of accessToken; false when unknown, the code is wrong or another account has it. */
    public static synchronized boolean add(String accessToken, String serial, String verifyCode) {
        Device device = get(serial);
        if (device == null || accessToken == null || !device.verifyCode.equals(verifyCode)
                || (device.owner != null && !device.owner.equals(accessToken))) {
            return false;
        }
        device.owner = accessToken;
        return true;
    }

    public static void clear() {
        DEVICES.clear();
    }

    public static final class Device {
        public final String serial;
        public final String verifyCode;
        public volatile String wifiSsid;
        public volatile String wifiPassword;
        /** The account token it belongs to, or null. */
        public volatile String owner;
        /** 0 normal, 3 formatting (EZStorageStatus). */
        public volatile int storageStatus;
        /** SD records, each {start, stop} in epoch milliseconds. */
        public final List<long[]> records = new ArrayList<>();

        Device(String serial, String verifyCode) {
            this.serial = serial;
            this.verifyCode = verifyCode;
        }

        public boolean isOnline() {
            return wifiSsid != null;
        }

        /** The device records a clip to its SD card. */
        public synchronized void record(long startMillis, long stopMillis) {
            records.add(new long[]{startMillis, stopMillis});
        }
    }
}
