/*
 * Extends BaseBleCmd with an int time field written through setTime.
 */
package com.zenlavex.homemate.ble.record;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

public class ReadRecordCommand extends BaseBleCmd {
    protected int time;
    public void setTime(int i0) {
        this.time = i0;
    }
}
