package com.zenlavex.homemate.ble.core;

import com.zenlavex.homemate.ble.constant.BleMode;

public class BleCore {
    public void parse(BleMode bleMode, String s1, byte[] bytes) {
    }
}
