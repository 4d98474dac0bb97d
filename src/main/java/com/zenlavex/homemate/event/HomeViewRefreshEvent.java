/*
 * Event with no data of its own; both constructors leave every field at its default.
 */
package com.zenlavex.homemate.event;

public class HomeViewRefreshEvent extends BaseEvent {
    public HomeViewRefreshEvent() {
    }
    public HomeViewRefreshEvent(int i0) {
    }
}
