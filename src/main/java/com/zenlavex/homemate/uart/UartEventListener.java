/*
 * Callbacks for a Bluetooth device link: data received and sent, bonding, connection and readiness
 * changes, service discovery, errors with codes, and transfer progress. Each callback names the
 * BluetoothDevice it concerns, and shouldRetry lets the listener answer whether to try again.
 */
package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothDevice;

public interface UartEventListener {
    void onDataReceived(BluetoothDevice device, byte[] json);
    void onDataSent(BluetoothDevice device, byte[] data);
    void onDeviceBonded(BluetoothDevice bondedDevice);
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceConnecting(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
    void onDeviceDisconnecting(BluetoothDevice device);
    void onDeviceNotSupported(BluetoothDevice notSupportedDevice);
    void onDeviceReady(BluetoothDevice device);
    void onDeviceRemoved(BluetoothDevice device);
    void onDeviceUnbonded(BluetoothDevice unbondedDevice);
    void onError(BluetoothDevice device, int errorCode);
    /**
     * Reports bytesComplete out of bytesToSend.
     */
    void onProgress(BluetoothDevice progressDevice, long bytesComplete, long bytesToSend);
    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);
    void onStatusError(BluetoothDevice device, String msg, int errorCode);
    boolean shouldRetry(BluetoothDevice device);
}
