/*
 * BLE command carrying one int time value.
 */
package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

public class BleTimestamp extends BaseBleCmd {
    protected int time;
    public void setTime(int time) {
        this.time = time;
    }
}
