/*
 * Device modification result that keeps only cmd, serial and result from its constructor.
 */
package com.zenlavex.homemate.event;

public class ModifyDeviceEvent extends BaseEvent {
    public ModifyDeviceEvent() {
    }
    public ModifyDeviceEvent(int i0, long l1, int i2, String s3, String s4) {
        super(i0, l1, i2);
    }
}
