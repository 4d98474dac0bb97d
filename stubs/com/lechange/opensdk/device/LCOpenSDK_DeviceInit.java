// Stand-in for the Lechange SDK's LAN search and account init (LCOpenSDK_DeviceInit).
package com.lechange.opensdk.device;

import com.lechange.opensdk.LCDevices;
import com.lechange.opensdk.media.DeviceInitInfo;

public class LCOpenSDK_DeviceInit {

    public interface InitDeviceListener {
        void onInitResult(boolean success);
    }

    private static final LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();
    private volatile boolean searching;

    public static LCOpenSDK_DeviceInit getInstance() {
        return INSTANCE;
    }

    /** The camera with this id, if one is in reach; null otherwise. */
    public DeviceInitInfo searchDeviceInitInfo(String deviceId, int timeoutMillis) {
        searching = true;
        LCDevices.Camera camera = LCDevices.get(deviceId);
        searching = false;
        if (camera == null) return null;
        DeviceInitInfo info = new DeviceInitInfo();
        info.mStatus = camera.password == null ? 1 : 2;
        info.mIp = camera.ip;
        info.mPort = camera.port;
        info.mMac = camera.mac;
        info.mPwdResetWay = 0;
        return info;
    }

    public void stopSearchDevice() {
        searching = false;
    }

    /** Sets the password of an uninitialised camera; an initialised one accepts only its own password. */
    public void initDeviceByIpEx(DeviceInitInfo info, String pwd, InitDeviceListener listener) {
        LCDevices.Camera camera = info == null ? null : LCDevices.byIp(info.mIp);
        boolean success = false;
        if (camera != null && pwd != null && !pwd.isEmpty()) {
            synchronized (camera) {
                if (camera.password == null) camera.password = pwd;
                success = camera.password.equals(pwd);
            }
        }
        listener.onInitResult(success);
    }

    /** 0 when pwd is the camera's password. */
    public int checkPwdValidity(String deviceId, String ip, int port, String pwd) {
        LCDevices.Camera camera = LCDevices.get(deviceId);
        if (camera == null || !camera.ip.equals(ip) || camera.port != port) return -1;
        return camera.password != null && camera.password.equals(pwd) ? 0 : 1;
    }
}
