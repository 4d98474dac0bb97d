/*
 * Family member response holding only cmd, serial and result; uid stays null.
 */
package com.zenlavex.homemate.event;

public class FamilyMemberResponseEvent extends BaseEvent {
    public FamilyMemberResponseEvent() {
    }
    public FamilyMemberResponseEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }
}
