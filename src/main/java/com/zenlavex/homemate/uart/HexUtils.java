/*
 * Formats Bluetooth byte data as uppercase hex text for logs.
 */
package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;

/**
 * 蓝牙数据转十六进制串，用于日志
 */
public class HexUtils {

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes at two digits, e.g. {0x0A, (byte) 0xFF} gives
            // "0AFF"; a null array gives "".
            sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String toHexString(BluetoothGattCharacteristic characteristic) {
        return characteristic == null ? "" : bytesToHexString(characteristic.getValue());
    }
}
