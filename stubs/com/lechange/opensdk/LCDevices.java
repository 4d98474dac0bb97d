// Stand-in for the Lechange/Imou cameras on the local network that the LCOpenSDK and NetSDK stand-ins reach.
package com.lechange.opensdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cameras in reach of the phone. A camera is powered on by whoever plays its part (a test, the
 * console) and from then on keeps what the SDK calls give it: its password, its Wi-Fi, its SD records.
 */
public final class LCDevices {

    private static final Map<String, Camera> CAMERAS = new ConcurrentHashMap<>();

    private LCDevices() {
    }

    /** A new camera, uninitialised (no password) and waiting for its Wi-Fi (hotspot and smart config). */
    public static Camera powerOn(String deviceId, String mac, String ip, int port) {
        Camera camera = new Camera(deviceId, mac, ip, port);
        CAMERAS.put(deviceId, camera);
        return camera;
    }

    public static Camera get(String deviceId) {
        return deviceId == null ? null : CAMERAS.get(deviceId);
    }

    public static Camera byMac(String mac) {
        for (Camera camera : CAMERAS.values()) {
            if (camera.mac.equalsIgnoreCase(mac)) return camera;
        }
        return null;
    }

    public static Camera byIp(String ip) {
        for (Camera camera : CAMERAS.values()) {
            if (camera.ip.equals(ip)) return camera;
        }
        return null;
    }

    public static void clear() {
        CAMERAS.clear();
    }

    public static final class Camera {
        public final String deviceId;
        public final String mac;
        public final String ip;
        public final int port;
        /** null until the account is initialised. */
        public volatile String password;
        public volatile String wifiSsid;
        public volatile String wifiPassword;
        /** When it first joined a Wi-Fi; from then on it records to its SD card continuously (0 before). */
        public volatile long recordingSince;
        /** Networks the camera sees; the one it joins is added. */
        public final List<String> networksAround = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();

        Camera(String deviceId, String mac, String ip, int port) {
            this.deviceId = deviceId;
            this.mac = mac;
            this.ip = ip;
            this.port = port;
        }

        /** On the home Wi-Fi, so reachable through the cloud. */
        public boolean isOnline() {
            return wifiSsid != null;
        }

        public synchronized void joinWifi(String ssid, String pwd) {
            wifiSsid = ssid;
            wifiPassword = pwd;
            if (recordingSince == 0) recordingSince = System.currentTimeMillis();
            if (!networksAround.contains(ssid)) networksAround.add(ssid);
        }

        /** The camera records a clip to its SD card. */
        public synchronized Record record(String recordId, long beginMillis, long endMillis) {
            Record record = new Record(recordId, beginMillis, endMillis);
            records.add(record);
            return record;
        }

        public synchronized Record findRecord(String recordId, long beginMillis, long endMillis) {
            for (Record record : records) {
                if (recordId != null && recordId.equals(record.recordId)) return record;
            }
            for (Record record : records) {
                if (record.beginMillis < endMillis && beginMillis < record.endMillis) return record;
            }
            long now = System.currentTimeMillis(); // else the continuous recording, where it overlaps
            if (recordingSince > 0 && recordingSince < endMillis && beginMillis < now) {
                return record(recordId, Math.max(beginMillis, recordingSince), Math.min(endMillis, now));
            }
            return null;
        }
    }

    public static final class Record {
        public final String recordId;
        public final long beginMillis;
        public final long endMillis;

        Record(String recordId, long beginMillis, long endMillis) {
            this.recordId = recordId;
            this.beginMillis = beginMillis;
            this.endMillis = endMillis;
        }
    }
}
