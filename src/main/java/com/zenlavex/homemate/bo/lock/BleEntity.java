/*
 * Wraps a BluetoothDevice with a signal strength and an address string so the entry can be passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must handle the three fields in the same order.
 */
package com.zenlavex.homemate.bo.lock;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleEntity implements Parcelable {

    private BluetoothDevice device;
    private String address;
    private int rssi = 0;

    /**
     * Leaves address null; it is filled only through setAddress or when the object is rebuilt from
     * a Parcel.
     */
    public BleEntity(BluetoothDevice device, int rssi) {

        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is device, rssi, address, and BleEntity(Parcel) reads them back in that order;
        // changing one side alone misreads every field after the change.
        dest.writeParcelable(this.device, flags);
        dest.writeInt(this.rssi);
        dest.writeString(this.address);
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    protected BleEntity(Parcel in) {
        // The BluetoothDevice class loader lets readParcelable rebuild the device object.
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.rssi = in.readInt();
        this.address = in.readString();
    }

    public static final Creator<BleEntity> CREATOR = new Creator<BleEntity>() {
        @Override
        public BleEntity createFromParcel(Parcel source) {
            return new BleEntity(source);
        }

        @Override
        public BleEntity[] newArray(int size) {
            return new BleEntity[size];
        }
    };
}
