/*
 * BLE command carrying a long timestamp, unlike BleTimestamp's int.
 */
package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

public class BleUserSync extends BaseBleCmd {
    protected long timestamp;
    public void setTimestamp(long l0) {
        this.timestamp = l0;
    }
}
