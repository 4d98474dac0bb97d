/*
 * Online or offline report for one device. Its full constructor goes through BaseEvent(uid,
 * serial, 0), which sets both cmd and result to 0.
 */
package com.zenlavex.homemate.event;

/**
 * 设备上线/离线上报：uid、deviceId、online（1在线，0离线）
 */
public class OOReportEvent extends BaseEvent {
    private String deviceId;
    private int online;
    /**
     * Flag supplied by whoever builds the report; this class only stores and returns it.
     */
    private boolean fromServer;

    public OOReportEvent() {
    }

    public OOReportEvent(String uid, String deviceId, int online, long serial, boolean fromServer) {
        super(uid, serial, 0);
        this.deviceId = deviceId;
        this.online = online;
        this.fromServer = fromServer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getOnline() {
        return online;
    }

    public boolean isFromServer() {
        return fromServer;
    }
}
