package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothGattCharacteristic;

public class HexUtils {
    public static Object bytesToHexString(byte[] bytes) {
        return null;
    }
    public static Object toHexString(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return null;
    }
    public static Object toHexString(byte[] bytes) {
        return null;
    }
}
