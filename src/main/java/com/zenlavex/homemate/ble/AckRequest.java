package com.zenlavex.homemate.ble;

public class AckRequest {
    public Object send(Object o0, Object o1) {
        return null;
    }
}
