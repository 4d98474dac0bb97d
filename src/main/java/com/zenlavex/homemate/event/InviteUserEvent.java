/*
 * User invitation result holding only cmd, serial and result; uid stays null.
 */
package com.zenlavex.homemate.event;

public class InviteUserEvent extends BaseEvent {
    public InviteUserEvent() {
    }
    public InviteUserEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }
}
