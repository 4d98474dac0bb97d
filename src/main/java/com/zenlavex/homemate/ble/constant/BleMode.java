/*
 * Mode value passed to BleCore.parse; NORMAL is its only constant.
 */
package com.zenlavex.homemate.ble.constant;

/**
 * 蓝牙数据的解析模式
 */
public enum BleMode {
    NORMAL
}
