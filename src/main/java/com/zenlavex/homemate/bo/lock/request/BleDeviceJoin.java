package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

/**
 * BLE command carrying one int nwkCmd value.
 */
public class BleDeviceJoin extends BaseBleCmd {
    protected int nwkCmd;
    public void setNwkCmd(int i0) {
        this.nwkCmd = i0;
    }
}
