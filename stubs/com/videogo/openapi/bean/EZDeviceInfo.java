// Stand-in for the Ezviz SDK's device bean (EZDeviceInfo).
package com.videogo.openapi.bean;

public class EZDeviceInfo {
    private final String deviceSerial;

    public EZDeviceInfo(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
