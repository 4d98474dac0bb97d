// Stand-in for the Lechange SDK's search result of a camera on the LAN (DeviceInitInfo).
package com.lechange.opensdk.media;

public class DeviceInitInfo {
    /** 1 not initialised, 2 initialised. */
    public int mStatus;
    public String mIp;
    public int mPort;
    public String mMac;
    public byte mPwdResetWay;

    @Override
    public String toString() {
        return "DeviceInitInfo{status=" + mStatus + ", ip=" + mIp + ", port=" + mPort + ", mac=" + mMac + "}";
    }
}
