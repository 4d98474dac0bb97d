/*
 * Event type with no fields of its own beyond those of BaseEvent.
 */
package com.zenlavex.homemate.event;

public class ReloadDataEvent extends BaseEvent {
    public static void post(Object o0) {
    }
}
