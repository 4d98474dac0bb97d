// Stand-in for the Ezviz SDK's platform device finder (DeviceFinderFromPlatform), which AP config starts.
package com.ezviz.sdk.configwifi;

public class DeviceFinderFromPlatform {

    private static final DeviceFinderFromPlatform INSTANCE = new DeviceFinderFromPlatform();
    private volatile String finding;

    public static DeviceFinderFromPlatform getInstance() {
        return INSTANCE;
    }

    public void start(String serial) {
        finding = serial;
    }

    public void stop() {
        finding = null;
    }
}
