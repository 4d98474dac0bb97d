/*
 * Keeps one shared instance that queues outgoing commands and rebuilds whole frames from incoming
 * Bluetooth bytes. receiveData appends each chunk to the ReceiveBuffer. extractPackets then drops
 * any bytes before a 0x55 0xAA header and reads the little-endian length in header bytes 2 to 5.
 * Once that many bytes are buffered, it hands the frame and the current mode to BleCore.parse. The
 * buffer and timestamp carry over between calls, so the pieces of one frame must arrive in order
 * and less than 15 seconds apart.
 */
package com.zenlavex.homemate.ble.utils;

import com.zenlavex.homemate.ble.constant.BleMode;
import com.zenlavex.homemate.ble.core.BleCore;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.uart.HexUtils;
import com.zenlavex.homemate.uart.UartCommandQueue;
import com.zenlavex.homemate.uart.UartManager;

public class BleDataManager {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same queue,
     * buffer and mode.
     */
    private static BleDataManager instance = new BleDataManager();
    private BleMode mode = BleMode.NORMAL;

    private BleDataManager() {
    }

    public static BleDataManager getInstance() {
        return instance;
    }

    /**
     * Created on the first dispatched frame and reused for every later frame.
     */
    private BleCore bleCore;

    public BleMode getMode() {
        return mode;
    }

    public void sendCommand(Command command) {
        // The command goes into uartQueue before processNextCommand is called, so it is already
        // queued when that call runs.
        uartQueue.add(command);
        UartManager.getInstance().processNextCommand();
    }

    public void sendNextCommand() {
        MyLogger.hlog().i("发送下一条命令");
        UartManager.getInstance().restartQueue();
    }

    /**
     * 发送队列
     */
    private UartCommandQueue uartQueue = new UartCommandQueue();

    public UartCommandQueue getUartQueue() {
        return uartQueue;
    }

    public void clearCommands() {
        MyLogger.hlog().i("清空所有命令");
        uartQueue.clear();
    }

    public void setMode(BleMode mode) {
        this.mode = mode;
    }

    /**
     * 接收蓝牙数据的缓存
     */
    private ReceiveBuffer buffer = new ReceiveBuffer();
    /***
     * 字节为单位
     */
    private static final int CHUNK_SIZE = 20;
    /**
     * 上次接收数据包的时间（毫秒）
     */
    private long lastReceiveTime;
    /**
     * 接收数据包的间隔超时时间（毫秒）
     */
    private static final long RECEIVE_TIMEOUT_MS = 15 * 1000;

    /**
     * 是否大于接收间隔超时时间
     *
     * @return 大于：true，否则false
     */
    private boolean isTimeout() {
        // Before the first receiveData call lastReceiveTime is 0, so this is true, but the buffer
        // is empty then and nothing is dropped.
        return System.currentTimeMillis() - lastReceiveTime > RECEIVE_TIMEOUT_MS;
    }

    /**
     * 1 获取mac地址和接收的数据，保存到buf中
     * 2 判断是否包头开头，获取长度
     * 3 判断length是否够
     * 4 截取足够数目的数据并提交
     * 5 清空buf中对应的数据
     * 6 递归调用
     */
    public boolean receiveData(String address, byte[] data) throws Exception {
        MyLogger.hlog().d("receiveData address:" + address + ", byte:" + HexUtils.bytesToHexString(data));
        // A partial frame left from more than 15 s ago is dropped before the new bytes are
        // appended. The length check also keeps readAll from returning null inside the log line.
        if (buffer.getLength() > 0 && isTimeout()) {
            MyLogger.hlog().w("与上次数据包间隔超时，丢弃：" + HexUtils.bytesToHexString(buffer.readAll()));
            buffer.clear();
        }
        // The time is stamped on every call, including calls that complete no frame, so the
        // timeout measures the gap between chunks rather than the age of the frame.
        lastReceiveTime = System.currentTimeMillis();
        buffer.append(data);
        extractPackets(address, buffer);
        // Returns true whether or not a full frame was found.
        return true;
    }

    /**
     * 获取数据头中标记的数据长度
     */
    private int getDesiredLength(byte[] data) {
        // Bytes 2 to 5 are read little-endian, so 2D 00 00 00 gives 45. The length covers the
        // whole frame including the header, because the frame is read from the buffer's first
        // byte.
        int desiredLength = ByteUtils.readIntLE(data, 2, 4);
        MyLogger.hlog().i("receive data desired length:" + desiredLength);
        return desiredLength;
    }


    /**
     * 分析蓝牙收到的数据
     */
    private void dispatchPacket(String address, byte[] receive) {
        if (bleCore == null) {
            bleCore = new BleCore();
        }
        // The mode is read on every call, so a setMode call affects only frames parsed after it.
        bleCore.parse(mode,address, receive);
    }

    /**
     * 判断当前索引的数据是否是数据头
     *
     * @return true，offset位置的数据是数据头，否则false
     */
    private boolean isHead(byte[] data, int offset) {
        if (data != null && data.length > 0) {
            // Two bytes are needed from offset, so the last index can never start a header.
            if (offset >= data.length - 1) {
                MyLogger.hlog().e("[isHead] offset导致数组越界, offset:" + offset + ",head:" + data.length);
                return false;
            }
            int head1 = data[offset] & 0xFF;
            int head2 = data[offset + 1] & 0xFF;
            if (head1 == 0x55 && head2 == 0xAA) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查收到的数据头
     *
     * @param data byte数组
     */
    private boolean startsWithHead(byte[] data) {
        return isHead(data, 0);
    }




    private void extractPackets(String address, ReceiveBuffer receiveBuffer) {
        if (receiveBuffer == null || receiveBuffer.getLength() <= 0) {
            return;
        }

        //当前数据长度小于头数据长度则返回
        if (receiveBuffer.getLength() >= 6) {
            byte[] data = receiveBuffer.readAll();

            //判断是否是数据帧头开始
            if (!startsWithHead(data)) {
                //不是数据头开头，需要丢弃这一段数据
                for (int i = 0; i < data.length - 1; i++) {
                    //读取2个字节，看是否是数据头
                    if (isHead(data, i)) {//判断当前索引的数据是否是数据头
                        // For buffered bytes 01 02 55 AA ..., the header is found at i = 2 and
                        // exactly the two leading bytes are discarded.
                        MyLogger.hlog().i("丢弃数据头之前的数据：" + HexUtils.bytesToHexString(receiveBuffer.read(i)));
                        receiveBuffer.discard(i);
                        break;
                    }
                    //若循环读取到最后,偶尔最后一位是数据头的第一个字节0x55,需避免将该字节清除
                    //否则下次读取不到数据帧头
                    if (i == data.length - 2) {
                        // Reached only on the final pass with no header found. For 11 22 33 44 55
                        // 66 55, six bytes are discarded and the trailing 55 is kept to pair with
                        // a later AA.
                        if (data[i + 1] == 0x55) {
                            MyLogger.hlog().i("此数据包中没有数据头，但是最后一位为55，最后一位之前的全部丢弃");
                            receiveBuffer.discard(data.length - 1);
                        } else {
                            MyLogger.hlog().i("此数据包中没有数据头，全部丢弃");
                            receiveBuffer.discard(data.length);
                        }
                    }
                }
                //递归调用
                extractPackets(address, receiveBuffer);
                // After the recursive call returns there is nothing left to do, because it has
                // already handled the trimmed buffer.
                return;
            }

            //取数据头上包含的长度
            int desiredLength = getDesiredLength(data);
            //如果数据的长度大于0，并且数据长度大于数据头上面标记的长度则正常读取
            if (desiredLength > 0 && desiredLength <= receiveBuffer.getLength()) {
                //截取需要解析的数据
                byte[] packet = receiveBuffer.read(desiredLength);
                MyLogger.hlog().i("拆分出一个完整包");
                //清空buf中的已解析完的数据
                int pageNum = desiredLength % CHUNK_SIZE == 0 ? desiredLength / CHUNK_SIZE : desiredLength / CHUNK_SIZE + 1;
                receiveBuffer.discard(pageNum * CHUNK_SIZE);
                // The buffer is advanced before dispatch, so the recursive call below starts at
                // the next frame.
                dispatchPacket(address, packet);
                //递归调用
                extractPackets(address, receiveBuffer);
            } else {
                // A length of zero or less also ends up here. Those bytes then stay until a gap of
                // more than 15 s clears them on the next receiveData.
                MyLogger.hlog().i("期望长度：" + desiredLength + ",当前接收长度：" + receiveBuffer.getLength() + ",继续等待");
            }
        } else {
            MyLogger.hlog().i("当前数据包长度少于头数据长度，不处理");
        }
    }
}
