/*
 * Handles GATT events for UartManager and drives its chunked write loop. It judges device support
 * by resolving the RX and TX characteristics, and its only initial request enables TX
 * notifications. Each completed write reports progress, then either signals the end of the buffer
 * or queues the next chunk. A disconnect clears the characteristics and the send state.
 */
package com.zenlavex.homemate.uart;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.Deque;
import java.util.LinkedList;

class UartGattCallback extends BleManager<UartEventListener>.BleGattCallback {
    final UartManager uartManager;

    UartGattCallback(UartManager uartManager) {
        // The qualified super call supplies the enclosing BleManager instance that the inner
        // BleGattCallback class requires.
        uartManager.super();
        this.uartManager = uartManager;
    }


    @Override
    protected Deque<BleManager.Request> getInitialRequests(final BluetoothGatt gatt) {
        final LinkedList<BleManager.Request> requests = new LinkedList<>();
        requests.add(BleManager.Request.createNotify(uartManager.txCharacteristic));
        return requests;
    }

    @Override
    protected void onDisconnected() {
        // With these nulled, the next sendData resolves the characteristics again.
        uartManager.rxCharacteristic = null;
        uartManager.txCharacteristic = null;

        uartManager.resetSendState();

        if (uartManager.connectionListener != null) {
            uartManager.connectionListener.onDeviceDisconnected(null);
        }
    }

    @Override
    public boolean isDeviceSupported(BluetoothGatt gatt) {
        // connectToUartService runs before the characteristics are resolved, on every support
        // check.
        uartManager.connectToUartService(gatt.getServices());
        final BluetoothGattService uartService = gatt.getService(UartManager.UART_SERVICE_UUID);
        if (uartService != null) {
            uartManager.rxCharacteristic = uartService.getCharacteristic(UartManager.RX_CHARACTERISTIC_UUID);
            uartManager.txCharacteristic = uartService.getCharacteristic(UartManager.TX_CHARACTERISTIC_UUID);
        }
        boolean writeRequest = false;
        boolean writeCommand = false;
        if (uartManager.rxCharacteristic != null) {
            final int rxProperties = uartManager.rxCharacteristic.getProperties();
            writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            writeCommand = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0;

        }
        MyLogger.hlog().d("writeRequest:" + writeRequest + ",writeCommand:" + writeCommand);

        // RX properties of 0x04 alone give writeCommand true, so the device passes.
        return uartManager.rxCharacteristic != null && uartManager.txCharacteristic != null
                && (writeRequest || writeCommand);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic) {
        final byte[] outgoingBuffer = uartManager.outgoingBuffer;
        // Progress comes before the branch. With 50 bytes and bytesSent at 40, a 10-byte chunk at
        // offset 40 is queued and bytesSent becomes 50. The next callback then reports 50 of 50
        // and calls onDataSent.
        uartManager.eventListener.onProgress(gatt.getDevice(), uartManager.bytesSent, outgoingBuffer.length);

        if (uartManager.bytesSent == outgoingBuffer.length) {
            if (uartManager.logSentData) {
                MyLogger.hlog().d("\"" + HexUtils.toHexString(outgoingBuffer) + "\" sent");
            }
            uartManager.eventListener.onDataSent(gatt.getDevice(), outgoingBuffer);
            MyLogger.hlog().i("等待该条命令返回再继续发送下一条命令");
        } else {
            final int length = Math.min(outgoingBuffer.length - uartManager.bytesSent, UartManager.MAX_PACKET_SIZE);

            uartManager.burstCounter++;
            // Pause for writeDelayMs after each burst of packets
            try {
                if (uartManager.burstCounter > UartManager.PACKETS_PER_BURST) {
                    uartManager.burstCounter = 0;
                    MyLogger.hlog().d("休息" + uartManager.writeDelayMs + "ms");
                    // The sleep blocks this callback before the next chunk is queued.
                    Thread.sleep(uartManager.writeDelayMs);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            uartManager.enqueue(BleManager.Request.createWrite(uartManager.rxCharacteristic, outgoingBuffer, uartManager.bytesSent, length));
            uartManager.bytesSent += length;

        }
    }


    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        MyLogger.hlog().d("\"" + HexUtils.toHexString(characteristic) + "\" received");
        uartManager.eventListener.onDataReceived(gatt.getDevice(), characteristic.getValue());
    }
}
