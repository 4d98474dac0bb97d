/*
 * BLE command carrying an identify item, its value and the lock-side user id, which is the only
 * field with a getter.
 */
package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

public class BleAddIdentifyInfo extends BaseBleCmd {
    protected String item;
    protected int userId;
    protected String value;
    public int getUserId() {
        return userId;
    }
    public void setItem(String item) {
        this.item = item;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
