/*
 * Reports a failed cancel-scan request with code 1001002 and the exception's message, which may be
 * null.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 取消Wifi子设备扫码 -- 协程错误
 * @param callBack IHLResultCallback<Any>
 * @param t 错误信息
 */
internal fun HLDeviceManager.cancelGateWayScanError(callBack: IHLResultCallback<Any>, t: Throwable) {
    callBack.onError("1001002", t.message)
}
