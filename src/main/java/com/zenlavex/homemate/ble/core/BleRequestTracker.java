/*
 * Keeps a process-wide set of serial numbers: add marks one as active, remove drops it, and
 * isActive reports membership. The single instance is created at class load and reached through
 * Companion.getInstance.
 */
package com.zenlavex.homemate.ble.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 记录仍在等待的蓝牙请求序列号，被放弃的请求不再发送
 */
public class BleRequestTracker {
    public static final Companion Companion = new Companion();
    private static final BleRequestTracker INSTANCE = new BleRequestTracker();
    /**
     * Concurrent set, so threads can add, remove and check at once. Adding a serial twice keeps
     * one entry, so a single remove clears it.
     */
    private final Set<Long> activeSerials = new CopyOnWriteArraySet<>();

    public static final class Companion {
        public BleRequestTracker getInstance() {
            return INSTANCE;
        }
    }

    public void add(long serial) {
        activeSerials.add(serial);
    }

    public void remove(long serial) {
        activeSerials.remove(serial);
    }

    public boolean isActive(long serial) {
        return activeSerials.contains(serial);
    }
}
