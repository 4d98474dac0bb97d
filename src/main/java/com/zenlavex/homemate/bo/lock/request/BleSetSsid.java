/*
 * BLE command carrying a password string and an int seq.
 */
package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

public class BleSetSsid extends BaseBleCmd {
    protected String pwd;
    protected int seq;
    public void setPwd(String s0) {
        this.pwd = s0;
    }
    public void setSeq(int i0) {
        this.seq = i0;
    }
}
