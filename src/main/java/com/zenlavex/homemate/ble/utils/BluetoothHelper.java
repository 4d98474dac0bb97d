/*
 * Wraps the platform BluetoothManager and BluetoothAdapter, using the application context. The
 * manager is fetched only when the SDK is at API 18 or later and the device reports the BLE
 * feature. Otherwise the adapter stays null: isEnabled and enableAdapter return false, and
 * getConnectedDevices returns an empty list.
 */
package com.zenlavex.homemate.ble.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothHelper {
    public final static int REQUEST_ENABLE_BLUETOOTH = 2001;
    private final Context context;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;


    public BluetoothHelper() {
        this.context = ViHomeApplication.getContext();
        try {
            // Exceptions here are caught and logged, so construction goes on with a null manager
            // and adapter instead of failing.
            bluetoothManager = getManager();
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.hlog().e(e);
        }
    }

    public void requestEnable(Activity activity) {
        if (activity == null) {
            MyLogger.hlog().e("the activity is null");
            return;
        }

        // The system enable dialog is shown only on BLE-capable devices whose adapter is missing
        // or off. The answer comes back in the activity's onActivityResult with
        // REQUEST_ENABLE_BLUETOOTH.
        if (hasBleFeature() && (bluetoothAdapter == null || !bluetoothAdapter.isEnabled())) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
        }
    }

    public BluetoothAdapter getAdapter() {
        return bluetoothAdapter;
    }

    public BluetoothManager getManager() {
        if (isBleAvailable()) {
            if (bluetoothManager == null && context != null) {
                // The manager is looked up once and cached; later calls return the same object
                // while BLE remains available.
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            return bluetoothManager;
        }
        return null;
    }

    public List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> result = new ArrayList<>();
        BluetoothManager manager = getManager();
        if (manager != null) {
            // Lists devices with a GATT connection. The result is a fresh list, never null.
            result.addAll(manager.getConnectedDevices(BluetoothProfile.GATT));
        }
        return result;
    }

    public boolean hasBleFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public boolean enableAdapter() {
        if (bluetoothAdapter == null) {
            return false;
        }
        // Asks the adapter to turn on directly, without the user dialog that requestEnable shows.
        return bluetoothAdapter.enable();
    }

    public boolean isBleAvailable() {
        return isSdkSupported() && hasBleFeature();
    }
}
