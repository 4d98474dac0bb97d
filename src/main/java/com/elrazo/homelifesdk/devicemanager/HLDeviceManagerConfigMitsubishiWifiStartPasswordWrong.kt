package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 传输三菱配置文件 -- WIFI ssid/密码错误
 * @param callBack IHLResultCallback<Any>
 */
internal fun HLDeviceManager.configMitsubishiWifiStartPasswordWrong(callBack: IHLResultCallback<Any>) {
    // 执行 UI Message
    callBack.onError("1007002", "WIFI ssid/password is wrong.")
}
