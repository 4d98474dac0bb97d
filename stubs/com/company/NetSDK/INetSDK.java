// Stand-in for the Dahua NetSDK (INetSDK): account init, login and the WLan config of the cameras in reach.
package com.company.NetSDK;

import com.lechange.opensdk.LCDevices;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class INetSDK {

    /** Errors as GetLastError reports them. */
    static final int NET_NO_DEVICE = 1;
    static final int NET_ALREADY_INIT = 2;
    static final int NET_LOGIN_ERROR = 3;
    static final int NET_INVALID_HANDLE = 4;
    static final int NET_BAD_DATA = 5;

    private static final int WLAN_LIST = 136;
    private static final Map<Long, LCDevices.Camera> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();
    private static volatile int lastError;

    public static int GetLastError() {
        return lastError;
    }

    /**
     * waitTime and localIp are ignored, and the answer comes at once from LCDevices' cameras. The
     * SDK instead sends the initialisation over the network and waits up to waitTime.
     */
    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime,
                                         String localIp) {
        return init(LCDevices.byMac(text(in.szMac)), in);
    }

    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out,
                                             int waitTime, String localIp, String deviceIp) {
        LCDevices.Camera camera = LCDevices.byIp(deviceIp);
        return init(camera != null && camera.mac.equalsIgnoreCase(text(in.szMac)) ? camera : null, in);
    }

    private static boolean init(LCDevices.Camera camera, NET_IN_INIT_DEVICE_ACCOUNT in) {
        if (camera == null) return fail(NET_NO_DEVICE);
        synchronized (camera) {
            if (camera.password != null) return fail(NET_ALREADY_INIT);
            camera.password = text(in.szPwd);
        }
        return true;
    }

    /** A login handle (non-zero) when address, port and password are the camera's, else 0. */
    public static long LoginWithHighLevelSecurity(NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in,
                                                  NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY out) {
        LCDevices.Camera camera = LCDevices.byIp(text(in.szIP));
        if (camera == null || camera.port != in.nPort || camera.password == null
                || !camera.password.equals(text(in.szPassword))) {
            fail(NET_LOGIN_ERROR);
            return 0;
        }
        long handle = HANDLES.incrementAndGet();
        SESSIONS.put(handle, camera);
        return handle;
    }

    /** Command 136: the networks the camera sees, into out[0]. */
    public static boolean GetDevConfig(long handle, int command, int channel, Object[] out, Integer bytesReturned,
                                       int waitTime) {
        LCDevices.Camera camera = SESSIONS.get(handle);
        if (camera == null) return fail(NET_INVALID_HANDLE);
        // Only command 136 is answered, and every other command fails with NET_BAD_DATA. The SDK
        // serves many configuration commands through this call.
        if (command != WLAN_LIST || out.length == 0 || !(out[0] instanceof SDKDEV_WLAN_DEVICE_LIST_EX2)) {
            return fail(NET_BAD_DATA);
        }
        SDKDEV_WLAN_DEVICE_LIST_EX2 list = (SDKDEV_WLAN_DEVICE_LIST_EX2) out[0];
        synchronized (camera) {
            list.lstWlanDev = new SDKDEV_WLAN_DEVICE_EX[camera.networksAround.size()];
            for (int i = 0; i < list.lstWlanDev.length; i++) {
                list.lstWlanDev[i] = new SDKDEV_WLAN_DEVICE_EX();
                put(camera.networksAround.get(i), list.lstWlanDev[i].szSSID);
            }
        }
        list.bWlanDevCount = list.lstWlanDev.length;
        return true;
    }

    /** The camera's "WLan" configuration, packed into buffer. */
    public static boolean GetNewDevConfig(long handle, String command, int channel, char[] buffer, int bufferLen,
                                          Integer error, int waitTime) {
        LCDevices.Camera camera = SESSIONS.get(handle);
        if (camera == null) return fail(NET_INVALID_HANDLE);
        if (!"WLan".equals(command)) return fail(NET_BAD_DATA);
        return write(command + "\n" + nz(camera.wifiSsid) + "\n" + nz(camera.wifiPassword) + "\n", buffer, bufferLen);
    }

    /** Takes a packed "WLan" configuration: the camera joins its first network when enabled. */
    public static boolean SetNewDevConfig(long handle, String command, int channel, char[] buffer, int bufferLen,
                                          Integer error, Integer restart, int waitTime) {
        LCDevices.Camera camera = SESSIONS.get(handle);
        if (camera == null) return fail(NET_INVALID_HANDLE);
        CFG_NETAPP_WLAN cfg = new CFG_NETAPP_WLAN();
        if (!ParseData(command, buffer, cfg, null)) return false;
        CFG_NETAPP_WLAN.CFG_WLAN_INFO info = cfg.stuWlanInfo[0];
        if (info.bEnable && !text(info.szSSID).isEmpty()) camera.joinWifi(text(info.szSSID), text(info.szKeys[0]));
        return true;
    }

    /**
     * Only "WLan" is read, from a three-line text (command, SSID, first key) into stuWlanInfo[0].
     * It pairs with PacketData and GetNewDevConfig here, unlike the SDK's JSON configuration text
     * for many commands.
     */
    public static boolean ParseData(String command, char[] buffer, Object out, Object reserved) {
        String[] lines = new String(buffer).split("\n", -1);
        if (!"WLan".equals(command) || !(out instanceof CFG_NETAPP_WLAN) || lines.length < 3 || !command.equals(lines[0])) {
            return fail(NET_BAD_DATA);
        }
        CFG_NETAPP_WLAN.CFG_WLAN_INFO info = ((CFG_NETAPP_WLAN) out).stuWlanInfo[0];
        put(lines[1], info.szSSID);
        put(lines[2], info.szKeys[0]);
        info.bEnable = !lines[1].isEmpty();
        return true;
    }

    public static boolean PacketData(String command, Object in, char[] buffer, int bufferLen) {
        if (!"WLan".equals(command) || !(in instanceof CFG_NETAPP_WLAN)) return fail(NET_BAD_DATA);
        CFG_NETAPP_WLAN.CFG_WLAN_INFO info = ((CFG_NETAPP_WLAN) in).stuWlanInfo[0];
        String ssid = info.bEnable ? text(info.szSSID) : "";
        return write(command + "\n" + ssid + "\n" + text(info.szKeys[0]) + "\n", buffer, bufferLen);
    }

    private static boolean write(String text, char[] buffer, int bufferLen) {
        if (text.length() > Math.min(bufferLen, buffer.length)) return fail(NET_BAD_DATA);
        java.util.Arrays.fill(buffer, (char) 0);
        text.getChars(0, text.length(), buffer, 0);
        return true;
    }

    private static boolean fail(int error) {
        lastError = error;
        return false;
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    private static String text(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    private static void put(String value, byte[] into) {
        java.util.Arrays.fill(into, (byte) 0);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, into, 0, Math.min(bytes.length, into.length - 1));
    }
}
