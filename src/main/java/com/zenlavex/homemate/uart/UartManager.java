/*
 * Sends queued commands over one BLE UART link, kept as a static instance, one command at a time.
 * processNextCommand takes commands from BleDataManager's UART queue, and sendData plus
 * UartGattCallback split their bytes into writes of up to 20 bytes. Progress and completion go to
 * the command's own callback and to every registered send callback, while incoming notification
 * bytes go to BleDataManager. UartGattCallback shares outgoingBuffer, bytesSent and currentCommand
 * with this class. A non-null outgoingBuffer marks a transfer in progress and blocks new sends
 * until resetSendState, restartQueue or cancelCommand clears it.
 */
package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.ble.core.BleRequestTracker;
import com.zenlavex.homemate.ble.listener.OnDataSendCallBack;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Auto-reconnect is always on. The listener set in the constructor is the only path from GATT
 * events to connectionListener, the send callbacks and BleDataManager.
 */
public class UartManager extends BleManager<UartEventListener> {


    /**
     * UART service UUID
     */
    static UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Outgoing chunks are written to this characteristic.
     */
    static UUID RX_CHARACTERISTIC_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Notifications on this characteristic are enabled so that incoming data arrives.
     */
    static UUID TX_CHARACTERISTIC_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Largest chunk for one write: a 45-byte buffer goes out as writes of 20, 20 and 5 bytes.
     */
    public static final int MAX_PACKET_SIZE = 20;
    /**
     * burstCounter goes up once per follow-up chunk, and the write callback sleeps for
     * writeDelayMs when it reaches 5, then restarts it at 0.
     */
    public static final int PACKETS_PER_BURST = 4;
    public static final int DEFAULT_WRITE_DELAY_MS = 10;
    /**
     * Built when the class loads, from the application context, so getInstance never returns null.
     */
    private static UartManager INSTANCE = new UartManager(ViHomeApplication.getContext());
    /**
     * Matched as substrings of each discovered service's UUID string in connectToUartService.
     */
    private static final String SERVICE_SHORT_UUID_FFF0 = "0000fff0";
    private static final String SERVICE_SHORT_UUID_1234 = "00001234";
    /**
     * Receives connection events forwarded by the event listener; onDeviceDisconnected gets null
     * when UartGattCallback.onDisconnected raises it.
     */
    public static interface UartConnectionListener {

        void onDeviceConnected(BluetoothDevice device);

        void onDeviceDisconnected(BluetoothDevice device);

        void onDeviceConnecting(BluetoothDevice device);

        void onDeviceDisconnecting(BluetoothDevice device);

        void onDeviceReady(BluetoothDevice device);

        //主要是用于判断是否是uart
        void onDeviceNotSupported(BluetoothDevice device);
    }

    /**
     * Bytes of outgoingBuffer already handed to write requests; this equals outgoingBuffer.length
     * once the last chunk is queued.
     */
    int bytesSent;
    /**
     * Stays set after the last chunk is written, so no new send starts until something clears it.
     */
    byte[] outgoingBuffer;
    BluetoothGattCharacteristic rxCharacteristic, txCharacteristic;
    /**
     * resetSendState leaves this alone, so burst pacing carries over from one transfer into the
     * next.
     */
    int burstCounter;
    int writeDelayMs = DEFAULT_WRITE_DELAY_MS;
    boolean logSentData = true;
    private Command currentCommand;
    /**
     * Created on the first addSendCallback; every entry gets progress and finish events for every
     * transfer, not only for its own command.
     */
    private List<OnDataSendCallBack> sendCallbacks;

    @Override
    protected boolean isAutoReconnect() {
        return true;
    }

    public UartManager(Context context) {
        super(context);
        setEventListener(new UartEventListener() {
            @Override
            public void onDeviceConnecting(BluetoothDevice device) {
                if (connectionListener != null) {
                    connectionListener.onDeviceConnecting(device);
                }
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                if (connectionListener != null) {
                    connectionListener.onDeviceConnected(device);
                }
            }

            @Override
            public void onDeviceDisconnecting(BluetoothDevice device) {
                if (connectionListener != null) {
                    connectionListener.onDeviceDisconnecting(device);
                }
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device) {
                MyLogger.wulog().i("蓝牙连接失败");
                if (connectionListener != null) {
                    connectionListener.onDeviceDisconnected(device);
                }
            }

            @Override
            public void onDeviceBonded(BluetoothDevice bondedDevice) {

            }

            @Override
            public void onDeviceUnbonded(BluetoothDevice unbondedDevice) {

            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice notSupportedDevice) {
                if (connectionListener != null) {
                    connectionListener.onDeviceNotSupported(notSupportedDevice);
                }
            }

            // The current command's callback is told first, then each send callback; both get the
            // address converted by StringUtil.convertToMac.
            @Override
            public void onProgress(BluetoothDevice progressDevice, long bytesComplete, long bytesToSend) {
                if (currentCommand != null) {
                    OnDataSendCallBack baseRequest = currentCommand.getBaseRequest();
                    if (baseRequest != null) {
                        baseRequest.onProgress(StringUtil.convertToMac(progressDevice.getAddress()), bytesComplete, bytesToSend);
                    }
                }
                if (sendCallbacks != null) {
                    String mac = StringUtil.convertToMac(progressDevice.getAddress());
                    for (int i = 0; i < sendCallbacks.size(); i++) {
                        sendCallbacks.get(i).onProgress(mac, bytesComplete, bytesToSend);
                    }
                }
            }

            // BleDataManager gets the raw device address, not the converted MAC. A parsing
            // exception is logged and dropped, so it never reaches onCharacteristicChanged.
            @Override
            public void onDataReceived(BluetoothDevice device, byte[] json) {
                try {
                    BleDataManager.getInstance().receiveData(device.getAddress(), json);
                } catch (Exception e) {
                    MyLogger.hlog().e(e);
                }
            }

            // Runs once the last chunk is written. It neither clears outgoingBuffer nor starts the
            // next command, which waits for the reply.
            @Override
            public void onDataSent(BluetoothDevice device, byte[] data) {
                if (currentCommand != null) {
                    OnDataSendCallBack baseRequest = currentCommand.getBaseRequest();
                    if (baseRequest != null) {
                        baseRequest.onFinish();
                    }
                }
                if (sendCallbacks != null) {
                    for (int i = 0; i < sendCallbacks.size(); i++) {
                        sendCallbacks.get(i).onFinish();
                    }
                }
            }

            @Override
            public boolean shouldRetry(BluetoothDevice device) {
                return false;
            }

            @Override
            public void onError(BluetoothDevice device, int errorCode) {

            }

            @Override
            public void onStatusError(BluetoothDevice device, String msg, int errorCode) {

            }

            @Override
            public void onDeviceRemoved(BluetoothDevice device) {

            }

            @Override
            public void onServicesDiscovered(final BluetoothDevice device, boolean optionalServicesFound) {
                MyLogger.hlog().d("onServicesDiscovered:" + device.getAddress());
            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {
                MyLogger.hlog().d();
                // Pending commands start as soon as the link is ready, before the connection
                // listener hears about it.
                processNextCommand();
                if (connectionListener != null) {
                    connectionListener.onDeviceReady(device);
                }
            }
        });
    }

    public static UartManager getInstance() {
        return INSTANCE;
    }

    public void processNextCommand() {
        // A current command still active in BleRequestTracker is resent if its buffer was cleared,
        // and left alone if its transfer is under way. An inactive one is dropped and the queue is
        // consulted.
        if (currentCommand != null) {
            //这个位置，如果当前的序列号已经是被抛弃的序列号，就不再发送了，将currentCommand与outgoingBuffer置为null
            if (BleRequestTracker.Companion.getInstance().isActive(currentCommand.getSerial())) {
                if (outgoingBuffer == null) {//之前等待的那个任务被暂停了，outgoingBuffer会被清空，那么则重新继续执行这个命令
                    MyLogger.hlog().d("当前的任务前面被暂停了，重新执行：" + currentCommand);
                    sendData(currentCommand.getMessage());
                } else {
                    MyLogger.hlog().d("抱歉，当前正在发送请求：" + currentCommand);
                }
                return;
            } else {
                MyLogger.hlog().i("当前任务已被丢弃:" + currentCommand);
                outgoingBuffer = null;
                currentCommand = null;
            }

        } else {
            MyLogger.hlog().i("处理下一个请求");
        }
        BleDataManager bleDataManager = BleDataManager.getInstance();
        UartCommandQueue commandQueue = bleDataManager.getUartQueue();
        if (commandQueue.size() > 0) {
            currentCommand = commandQueue.poll();
            MyLogger.hlog().d("开始发送请求：" + currentCommand);

            if (currentCommand != null) {
                //这个位置，如果当前的序列号已经是被抛弃的序列号，就不再发送了
                if (BleRequestTracker.Companion.getInstance().isActive(currentCommand.getSerial())) {
                    sendData(currentCommand.getMessage());
                } else {
                    MyLogger.hlog().i("当前任务已被丢弃");
                    resetSendState();
                    processNextCommand();
                }
            } else {
                MyLogger.hlog().e("command is null");
            }
        } else {
            resetSendState();
            MyLogger.hlog().d("当前没有请求了");
        }
    }

    /**
     * Clears the transfer state; burstCounter is kept.
     */
    final void resetSendState() {
        outgoingBuffer = null;
        bytesSent = 0;
        currentCommand = null;
    }

    private BleGattCallback gattCallback = null;

    @Override
    protected BleGattCallback createGattCallback() {
        if (gattCallback == null) {
            gattCallback = new UartGattCallback(this);
        }
        return gattCallback;
    }

    /**
     * Clears the current transfer whatever its tracker state and polls the queue at once, unlike
     * cancelCommand, which only clears.
     */
    public void restartQueue() {
        outgoingBuffer = null;
        this.currentCommand = null;
        bytesSent = 0;
        processNextCommand();
    }

    public UartConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public int getWriteDelayMs() {
        return writeDelayMs;
    }

    public void setLogSentData(boolean logSentData) {
        this.logSentData = logSentData;
    }

    public void setWriteDelayMs(int writeDelayMs) {
        this.writeDelayMs = writeDelayMs;
    }

    /**
     * Only the first matching service goes to onUartServiceFound; a null list does nothing.
     */
    void connectToUartService(List<BluetoothGattService> services) {
        if (services == null) {
            return;
        }
        for (BluetoothGattService service : services) {
            String uuid = service.getUuid().toString();
            if (uuid.contains(SERVICE_SHORT_UUID_FFF0) || uuid.contains(SERVICE_SHORT_UUID_1234)) {
                onUartServiceFound(uuid);
                return;
            }
        }
    }

    public void setConnectionListener(UartConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    UartConnectionListener connectionListener;

    /**
     * Matches by serial only. It clears the transfer without polling, so the following command
     * waits for the next processNextCommand call.
     */
    public void cancelCommand(Command command) {
        MyLogger.hlog().d("当前发送数据为:" + currentCommand);
        MyLogger.hlog().d("要发送数据为:" + command);
        if (command != null && currentCommand != null && command.getSerial() == currentCommand.getSerial()) {
            outgoingBuffer = null;
            bytesSent = 0;
            currentCommand = null;
        }
    }

    public void removeSendCallback(OnDataSendCallBack baseRequest) {
        if (sendCallbacks != null) {
            sendCallbacks.remove(baseRequest);
        }
    }

    /**
     * Null or empty text sends nothing; other text goes out as its UTF-8 bytes.
     */
    public void sendString(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                sendData(text.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                MyLogger.hlog().e(e);
            }
        }
    }

    /**
     * Queues only the first chunk; UartGattCallback.onCharacteristicWrite queues the rest.
     */
    public void sendData(byte[] outgoingBuffer) {
        // Characteristics cleared by a disconnect are looked up again on the current gatt. If that
        // fails, the link is dropped and the data is not sent.
        if (rxCharacteristic == null) {
            MyLogger.hlog().e("mRXCharacteristic is null");
            if (bluetoothGatt != null) {
                final BluetoothGattService uartService = bluetoothGatt.getService(UART_SERVICE_UUID);
                if (uartService != null) {
                    rxCharacteristic = uartService.getCharacteristic(RX_CHARACTERISTIC_UUID);
                    txCharacteristic = uartService.getCharacteristic(TX_CHARACTERISTIC_UUID);
                }
            }
            if (rxCharacteristic == null) {
                MyLogger.hlog().e("mRXCharacteristic is still null");
                UartManager.getInstance().disconnect();
                return;
            }
        }
        // New data is taken only when no transfer is in progress; otherwise it is just logged and
        // not sent. For 50 bytes the first write covers bytes 0 to 19 and bytesSent becomes 20.
        if (outgoingBuffer != null && this.outgoingBuffer == null) {
            this.outgoingBuffer = outgoingBuffer;
            bytesSent = 0;
            final int length = Math.min(outgoingBuffer.length, MAX_PACKET_SIZE);
            bytesSent += length;
            enqueue(Request.createWrite(rxCharacteristic, outgoingBuffer, 0, length));
            return;
        } else {
            MyLogger.hlog().e("mOutgoingBuffer>>>" + HexUtils.toHexString(this.outgoingBuffer));
        }
    }

    /**
     * A callback already present by equals is not added twice.
     */
    public void addSendCallback(OnDataSendCallBack baseRequest) {
        if (sendCallbacks == null) {
            sendCallbacks = new ArrayList<>();
        }
        if (!sendCallbacks.contains(baseRequest)) {
            sendCallbacks.add(baseRequest);
        }
    }

    public void onUartServiceFound(String serviceUUID) {

    }
}
