// Stand-in for a BLE door lock on the GATT side (Nordic UART service under Robolectric's Bluetooth shadows): keeps its users, answers each frame it receives, reports its properties.
package com.zenlavex.homemate.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;

import homateap.zenlavex.com.securitylibrary.SecurityAes;

public class LockStandIn {
    /**
     * SERVICE is the UART service. RX is the characteristic the app writes to, and TX is the one
     * the lock notifies on. CCCD is the standard descriptor the app writes to turn on TX
     * notifications.
     */
    private static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Notification size: each frame sent to the app is cut into, and padded to, 20-byte values.
     */
    private static final int CHUNK = 20;

    public final BluetoothDevice device;
    /** The lock's users by the id it gave them: each holds its identify items (pwd1, fp1 ...). */
    public final TreeMap<Integer, JSONObject> users = new TreeMap<>();
    /** The (cmd, serial) of each ack the app sent for a report. */
    public final List<String> acks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Collects written chunks until a whole frame, as counted by its length field, has arrived.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic tx;
    /**
     * battery and lockStatus go into each report, and reportSerial starts at 1 and grows by one
     * with each report.
     */
    private int battery = 100;
    private int lockStatus;
    private int reportSerial = 1;

    public LockStandIn(String address) {
        // The interceptor makes connectGatt on this device call attach with the new BluetoothGatt.
        device = ShadowBluetoothDevice.newInstance(address);
        ((ShadowBluetoothDevice) Shadow.extract(device)).setGattConnectionInterceptor(this::attach);
    }

    /** The app connected: the lock offers the UART service, then reports the link up. */
    private void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        // Keeps the app's callback and installs a wrapper in its place. Every write the app makes
        // to RX then passes through receive before the app is told the write finished.
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                if (RX.equals(characteristic.getUuid())) {
                    receive(characteristic.getValue());
                }
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        // Posted to the main looper, so the app only learns of the connection when the test idles
        // that looper.
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Sets the battery level; the lock reports it (cmd 164, ack required). */
    public void setBattery(int battery) throws JSONException {
        this.battery = battery;
        JSONObject report = new JSONObject().put("cmd", 164).put("serial", reportSerial)
                .put("battery", battery).put("lockStatus", lockStatus);
        notifyApp(frame(reportSerial++, 0x80, report.toString()));
    }

    private void receive(byte[] chunk) {
        received.write(chunk, 0, chunk.length);
        byte[] data = received.toByteArray();
        // The length field can only be read once the first six bytes are buffered.
        if (data.length < 6) return;
        int length = (data[2] & 0xFF) | (data[3] & 0xFF) << 8 | (data[4] & 0xFF) << 16 | (data[5] & 0xFF) << 24;
        // Once the count in the length field is reached, the buffer is reset and its first length
        // bytes are answered as one frame.
        if (data.length < length) return;
        received.reset();
        try {
            answer(Arrays.copyOf(data, length));
        } catch (Exception e) {
            // Wrapped because the GATT callback that leads here cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** One whole frame from the app: a bad CRC is dropped, an ack is noted, a request answered. */
    private void answer(byte[] frame) throws Exception {
        int end = frame.length - 4;
        // The stored CRC is read back low byte first, and a mismatch drops the frame without a
        // reply.
        if (crc(Arrays.copyOf(frame, end)) != ((frame[end] & 0xFFL) | (frame[end + 1] & 0xFFL) << 8
                | (frame[end + 2] & 0xFFL) << 16 | (frame[end + 3] & 0xFFL) << 24)) {
            return;
        }
        int serial = (frame[6] & 0xFF) | (frame[7] & 0xFF) << 8;
        int header = frame[8] & 0xFF;
        JSONObject request = new JSONObject(new String(SecurityAes.decrypt(Arrays.copyOfRange(frame, 9, end), "", true), StandardCharsets.UTF_8));
        int cmd = request.getInt("cmd");
        // Header bit 0x40 marks the app's ack of a lock report, which is recorded and gets no
        // reply.
        if ((header & 0x40) != 0) {
            acks.add(cmd + "," + serial);
            return;
        }
        // Each reply echoes the request's cmd and serial. status starts at 0, and a case below
        // sets it to 1 on refusal.
        JSONObject reply = new JSONObject().put("cmd", cmd).put("serial", serial).put("status", 0)
                .put("timestamp", System.currentTimeMillis() / 1000);
        switch (cmd) {
            case 1: { // add user: the next free id
                int userId = 1;
                while (users.containsKey(userId)) userId++;
                users.put(userId, new JSONObject());
                reply.put("userId", userId);
                break;
            }
            case 10: { // add identify info (password, fingerprint, card) to a user
                JSONObject user = users.get(request.optInt("userId"));
                String item = request.optString("item");
                // An unknown user id or a missing item name refuses the request with status 1.
                if (user == null || item.isEmpty()) {
                    reply.put("status", 1);
                    break;
                }
                user.put(item, request.optString("value"));
                // valid_nbr counts the items the user holds after this one. Adding the same item
                // again overwrites its value and keeps the count unchanged.
                reply.put("valid_nbr", user.length());
                break;
            }
            default:
                reply.put("status", 1);
        }
        // Replies use header 0, while reports from setBattery use 0x80.
        notifyApp(frame(serial, 0, reply.toString()));
    }

    /** Notifies a frame in 20-byte chunks, the last one padded with zeros. */
    private void notifyApp(byte[] frame) {
        // Rounds the length up to a multiple of 20: a 45-byte frame becomes 60 bytes, sent as
        // three notifications.
        byte[] padded = Arrays.copyOf(frame, (frame.length + CHUNK - 1) / CHUNK * CHUNK);
        handler.post(() -> {
            for (int i = 0; i < padded.length; i += CHUNK) {
                // The same TX characteristic is reused, and its value is set just before each app
                // callback reads it.
                tx.setValue(Arrays.copyOfRange(padded, i, i + CHUNK));
                app.onCharacteristicChanged(gatt, tx);
            }
        });
    }

    /** A lock frame: 55 AA | length 4 LE | serial 2 LE | header | body (default key) | CRC32 4 LE. */
    public static byte[] frame(int serial, int header, String json) {
        byte[] body;
        try {
            body = SecurityAes.encrypt(json.getBytes(StandardCharsets.UTF_8), "", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The 13 bytes of framing are 2 start bytes, 4 length, 2 serial, 1 header and 4 CRC,
        // placed around the body.
        int length = 13 + body.length;
        byte[] frame = new byte[length];
        frame[0] = 0x55;
        frame[1] = (byte) 0xAA;
        // The length and the serial are written low byte first, and only the low 16 bits of the
        // serial are kept.
        for (int i = 0; i < 4; i++) frame[2 + i] = (byte) (length >> 8 * i);
        frame[6] = (byte) serial;
        frame[7] = (byte) (serial >> 8);
        frame[8] = (byte) header;
        System.arraycopy(body, 0, frame, 9, body.length);
        // The CRC32 covers every byte before it, including the start bytes.
        long crc = crc(Arrays.copyOf(frame, length - 4));
        for (int i = 0; i < 4; i++) frame[length - 4 + i] = (byte) (crc >> 8 * i);
        return frame;
    }

    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
