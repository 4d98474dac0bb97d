/*
 * Passes the Mitsubishi config file's key and bytes to transferMitsubishiConfigFile and returns
 * its result.
 */
package com.elrazo.homelifesdk.devicemanager

/**
 * 传输三菱配置文件
 * @param k 配置文件键
 * @param value 配置文件内容
 * @return Boolean
 */
internal fun HLDeviceManager.configMitsubishiWifiStartTransfer(k: String, value: ByteArray): Boolean {
    return transferMitsubishiConfigFile(k, value)
}
