/*
 * Sending callback: byte progress per MAC address, then a finish notice.
 */
package com.zenlavex.homemate.ble.listener;

/**
 * 蓝牙数据发送进度
 */
public interface OnDataSendCallBack {
    void onProgress(String mac, long bytesComplete, long bytesTotal);

    void onFinish();
}
