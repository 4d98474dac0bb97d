/*
 * Result of changing a countdown, carrying the updated Countdown.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Countdown;

public class ModifyCountdownEvent extends BaseEvent {
    protected Countdown countdown;
    public ModifyCountdownEvent() {
    }
    public ModifyCountdownEvent(int i0, long l1, int i2, Object o3) {
        super(i0, l1, i2);
        // An argument of another type throws ClassCastException here; null is accepted.
        this.countdown = (Countdown) o3;
    }
    public Countdown getCountdown() {
        return countdown;
    }
}
