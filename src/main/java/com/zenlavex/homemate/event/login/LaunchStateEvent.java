/*
 * Immutable holder of an int launch state, meant to be STATE_IDLE or STATE_STARTED, though the
 * constructor accepts any int without a check.
 */
package com.zenlavex.homemate.event.login;

public class LaunchStateEvent {

    public static final int STATE_IDLE = 0;

    public static final int STATE_STARTED = 1;

    private int state;

    public LaunchStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "LaunchEvent{" +
                "state=" + state +
                '}';
    }
}
