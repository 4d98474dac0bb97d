package com.zenlavex.homemate.ble.constant;

public class BleMode {
    public static final BleMode NORMAL = null;
}
