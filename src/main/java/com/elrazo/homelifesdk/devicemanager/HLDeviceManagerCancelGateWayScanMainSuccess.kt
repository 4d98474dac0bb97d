package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 取消Wifi子设备扫码 -- 主线程回调
 * @param callBack IHLResultCallback<Any>
 */
internal fun cancelGateWayScanMainSuccess(callBack: IHLResultCallback<Any>) {
    // 成功回调
    callBack.onSuccess(null)
}
