package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 传输三菱配置文件 -- 配置传输失败
 * @param callBack IHLResultCallback<Any>
 */
internal fun HLDeviceManager.configMitsubishiWifiStartConfigFailed(callBack: IHLResultCallback<Any>) {
    // 执行 UI Message
    callBack.onError("1007003", "Transfer Config Failed")
}
