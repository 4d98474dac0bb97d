/*
 * Holds one shared, volatile key string, so a clear on one thread is seen by get on any other.
 */
package com.zenlavex.homemate.ble.core;

/**
 * 蓝牙锁的会话密钥（十六进制串），没有时帧用默认密钥加密
 */
public class BleSessionKey {
    private static volatile String key;

    public static void clear() {
        key = null;
    }

    public static String get() {
        return key;
    }
}
