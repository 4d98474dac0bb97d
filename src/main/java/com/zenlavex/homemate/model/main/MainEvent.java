/*
 * Event type with no state; the constructor argument is discarded.
 */
package com.zenlavex.homemate.model.main;

public class MainEvent {
    public MainEvent() {
    }
    public MainEvent(Object event) {
    }
}
