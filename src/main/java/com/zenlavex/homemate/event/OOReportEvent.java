package com.zenlavex.homemate.event;

public class OOReportEvent extends BaseEvent {
    public OOReportEvent() {
    }
    public OOReportEvent(String s0, String s1, int i2, long l3, boolean b4) {
    }
}
