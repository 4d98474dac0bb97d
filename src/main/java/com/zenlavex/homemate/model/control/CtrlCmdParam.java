/*
 * Holds a device id, readable by getter, and a control authority set through setCtrlAuthority.
 */
package com.zenlavex.homemate.model.control;

public class CtrlCmdParam {
    protected int ctrlAuthority;
    protected String deviceId;
    public String getDeviceId() {
        return deviceId;
    }
    public void setCtrlAuthority(int i0) {
        this.ctrlAuthority = i0;
    }
}
