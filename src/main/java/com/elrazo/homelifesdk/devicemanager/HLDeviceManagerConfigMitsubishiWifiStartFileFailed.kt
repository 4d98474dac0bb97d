package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 传输三菱配置文件 -- 传输失败
 * @param callBack IHLResultCallback<Any>
 * @param k 传输失败的配置文件键
 */
internal fun HLDeviceManager.configMitsubishiWifiStartFileFailed(callBack: IHLResultCallback<Any>, k: String) {
    // 执行 UI Message
    callBack.onError("1007001", "Transfer file failed:${k}")
}
