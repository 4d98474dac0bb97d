package com.zenlavex.homemate.event;

public class ViewEvent extends BaseEvent {
    public ViewEvent() {
    }
    public ViewEvent(Object o0, int i1, String s2, int i3) {
    }
    public static void postViewEvent(String s0) {
    }
}
