/*
 * Device unbind result whose constructor takes uid first, then cmd, serial and result.
 */
package com.zenlavex.homemate.event;

public class DeviceUnbindEvent extends BaseEvent {
    public DeviceUnbindEvent() {
    }
    public DeviceUnbindEvent(String s0, int i1, long l2, int i3) {
        super(i1, l2, s0, i3);
    }
}
