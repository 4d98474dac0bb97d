/*
 * Tracks the serials of sent commands with the time each was sent and, in a second map, the time
 * an answer arrived for each serial. putSendSerial and putSerialAck record times, isAwaitingAck
 * reports a serial that was sent but has no answer yet, and cleanExpired drops entries in both
 * maps older than TIMEOUT_MS (60 s) from their recorded time. Both maps are static and created by
 * the private constructor, so they exist once getInstance has been called. Reads and writes lock
 * on the SERIAL_LOCK string.
 */
package com.zenlavex.homemate.core.loadlimit;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录已发送的serial及收到应答的时间
 */

public class SendSerialTracker {
    private static final String TAG = "b";
    private static final String SERIAL_LOCK = "serialLock";
    private static final String DEVICE_CONTROL_LOCK = "deviceControlLock";
    private static final int TIMEOUT_MS = 60 * 1000;

    private static SendSerialTracker instance;
    private static ConcurrentHashMap<Long, Long> sendSerialToTimes;
    private static ConcurrentHashMap<Long, Long> serialAckTimes;

    private SendSerialTracker() {
        sendSerialToTimes = new ConcurrentHashMap<>();
        serialAckTimes = new ConcurrentHashMap<>();
    }

    public static SendSerialTracker getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * The method is synchronized on the class and also locks SERIAL_LOCK; the inner null check
     * keeps a caller that waited from replacing an instance made in the meantime.
     */
    private synchronized static void createInstance() {
        synchronized (SERIAL_LOCK) {
            if (instance == null) {
                instance = new SendSerialTracker();
            }
        }
    }

    public boolean hasSendSerial(long sendSerial) {
        synchronized (SERIAL_LOCK) {
            // A null map reads as not sent instead of throwing.
            if (sendSerialToTimes == null) {
                return false;
            }
            return sendSerialToTimes.containsKey(sendSerial);
        }
    }

    /**
     * put sendSerial,accumulator tracker
     *
     * @param sendSerial the serial we have send
     */
    public void putSendSerial(long sendSerial) {
        synchronized (SERIAL_LOCK) {
            if (sendSerialToTimes != null) {
                // A repeated serial overwrites its send time, restarting its 60-second lifetime.
                sendSerialToTimes.put(sendSerial, currentTime());
            }
            MyLogger.commLog().d("putSendSerial()-sSendSerialToTimes:" + sendSerialToTimes);
        }
    }

    /**
     * 根据sendSerial，判断该指令是发送过并且未接收到应答
     *
     * @param sendSerial serial
     */
    public boolean isAwaitingAck(long sendSerial) {
        synchronized (SERIAL_LOCK) {
            // True only when the send map has the serial and the ack map does not; once
            // cleanExpired drops the send entry, the serial no longer counts as awaiting.
            return sendSerialToTimes.containsKey(sendSerial) && !serialAckTimes.containsKey(sendSerial);
        }
    }

    /**
     * record we have received the serial
     *
     * @param sendSerial 有回调的serial
     */
    public void putSerialAck(long sendSerial) {
        synchronized (SERIAL_LOCK) {
            if (serialAckTimes != null) {
                serialAckTimes.put(sendSerial, currentTime());
            }
        }
    }

    private void removeExpired(ConcurrentHashMap<Long, Long> map) {
        if (map != null) {
            // Empty maps return before reading the clock or taking the lock.
            if (map.isEmpty()) {
                return;
            }
            long currentTime = currentTime();
            List<Long> serials = new ArrayList<>();
            synchronized (SERIAL_LOCK) {
                // Expired keys are collected first and removed in a second loop. For example, an
                // entry stamped at 0 and checked at 60001 gives 60001 > 60000 and is removed,
                // while one exactly 60000 ms old stays.
                for (Map.Entry<Long, Long> entry : map.entrySet()) {
                    if (currentTime - entry.getValue() > TIMEOUT_MS) {
                        serials.add(entry.getKey());
                    }
                }
                for (Long serial : serials) {
                    map.remove(serial);
                }
            }
        }
    }

    /**
     * Each map is purged by its own timestamps, so a serial's ack entry and send entry can expire
     * at different moments.
     */
    public void cleanExpired() {
        removeExpired(sendSerialToTimes);
        removeExpired(serialAckTimes);
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }
}
