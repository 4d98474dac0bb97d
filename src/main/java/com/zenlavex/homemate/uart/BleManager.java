/*
 * Drives one GATT connection and runs its requests strictly one at a time. connect hands the
 * platform a fresh callback from the subclass; once the link is up, that callback discovers
 * services and, for supported devices, queues the subclass's initial requests. nextRequest starts
 * each request, and the queue advances only through requestDone, when the write callback arrives
 * or starting fails. A disconnect clears the queue and the busy flag before the subclass is told.
 */
package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 一个BLE设备连接：连接、发现服务、按顺序执行GATT请求（打开通知、写特征值），事件交给E
 */
public abstract class BleManager<E> {
    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor, which must be written
     * to make a device send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    protected BluetoothGatt bluetoothGatt;
    protected E eventListener;
    /**
     * Both the queue and busy are guarded by locking on this deque.
     */
    private final Deque<Request> requests = new LinkedList<>();
    /**
     * True from the moment a request is started until its completion callback or start failure
     * calls requestDone.
     */
    private boolean busy;

    public BleManager(Context context) {
        this.context = context;
    }

    public void setEventListener(E eventListener) {
        this.eventListener = eventListener;
    }

    protected boolean isAutoReconnect() {
        return false;
    }

    protected abstract BleGattCallback createGattCallback();

    public void connect(BluetoothDevice device) {
        // The previous client is closed before being replaced, so it stops delivering callbacks to
        // the old callback object.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = device.connectGatt(context, isAutoReconnect(), createGattCallback());
    }

    /**
     * Only disconnects; the queue is cleared when the disconnected state arrives in the callback.
     */
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * 加入一个GATT请求，前一个完成后执行
     */
    public void enqueue(Request request) {
        synchronized (requests) {
            requests.add(request);
        }
        nextRequest();
    }

    /**
     * busy is set inside the lock before the request is issued, so a concurrent enqueue cannot
     * start a second operation.
     */
    private void nextRequest() {
        Request request;
        synchronized (requests) {
            if (busy || bluetoothGatt == null) {
                return;
            }
            request = requests.poll();
            if (request == null) {
                return;
            }
            busy = true;
        }
        boolean started;
        if (request.type == Request.TYPE_NOTIFY) {
            started = bluetoothGatt.setCharacteristicNotification(request.characteristic, true);
            BluetoothGattDescriptor descriptor = request.characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            // If enabling locally fails or the device has no config descriptor, no callback will
            // come, so the request is dropped and the queue moves on.
            if (started && descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                started = bluetoothGatt.writeDescriptor(descriptor);
            } else {
                started = false;
            }
        } else {
            request.characteristic.setValue(request.value);
            started = bluetoothGatt.writeCharacteristic(request.characteristic);
        }
        // A request that could not start gets no callback, so it is finished here; several
        // failures in a row recurse through requestDone once each.
        if (!started) {
            requestDone();
        }
    }

    private void requestDone() {
        synchronized (requests) {
            busy = false;
        }
        nextRequest();
    }

    /**
     * GATT回调：连接后发现服务，支持的设备执行初始请求，断开时清理
     */
    protected abstract class BleGattCallback extends BluetoothGattCallback {

        protected abstract Deque<Request> getInitialRequests(BluetoothGatt gatt);

        protected abstract boolean isDeviceSupported(BluetoothGatt gatt);

        protected abstract void onDisconnected();

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connected state with a non-success status does nothing; any disconnected state,
            // whatever its status, clears pending work.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (requests) {
                    requests.clear();
                    busy = false;
                }
                onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && isDeviceSupported(gatt)) {
                Deque<Request> initial = getInitialRequests(gatt);
                if (initial != null) {
                    // Queued in the deque's iteration order, and the first one starts immediately.
                    for (Request request : initial) {
                        enqueue(request);
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Advances whatever the status, so a failed notification enable does not stall the
            // queue.
            requestDone();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The subclass hook runs only on success, but the queue advances either way.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWrite(gatt, characteristic);
            }
            requestDone();
        }
    }

    /**
     * 一个GATT请求：打开特征值通知，或写入一段数据
     */
    public static final class Request {
        static final int TYPE_NOTIFY = 1;
        static final int TYPE_WRITE = 2;
        final int type;
        final BluetoothGattCharacteristic characteristic;
        final byte[] value;

        private Request(int type, BluetoothGattCharacteristic characteristic, byte[] value) {
            this.type = type;
            this.characteristic = characteristic;
            this.value = value;
        }

        public static Request createNotify(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_NOTIFY, characteristic, null);
        }

        /**
         * Copies value[offset, offset+length) so later changes to the caller's array don't alter
         * the request, e.g. offset 5 and length 10 take bytes 5 to 14; a range outside the array
         * throws.
         */
        public static Request createWrite(BluetoothGattCharacteristic characteristic, byte[] value, int offset, int length) {
            byte[] data = new byte[length];
            System.arraycopy(value, offset, data, 0, length);
            return new Request(TYPE_WRITE, characteristic, data);
        }
    }
}
