/*
 * Callback that names a deleted device by its uid and deviceId.
 */
package com.zenlavex.homemate.api.listener;

/**
 * 设备被删除的上报（设备已从本地删除）
 */
public interface OnDeviceDeletedListener {
    void onDeviceDeleted(String uid, String deviceId);
}
