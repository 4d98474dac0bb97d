package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 三菱 Wifi设备配置成功
 * @param callBack IHLResultCallback<Any>
 */
internal fun HLDeviceManager.configMitsubishiWifiStartSuccess(callBack: IHLResultCallback<Any>) {
    // 执行 UI Message
    callBack.onSuccess(null)
}
