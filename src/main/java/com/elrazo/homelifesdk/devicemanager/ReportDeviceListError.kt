/*
 * Forwards a failed device list fetch to the caller's callback as error code 1001002 with the
 * throwable's message, which may be null.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 设备列表获取失败处理
 * @receiver HLDeviceManager
 * @param callBack IHLResultCallback<List<HLDevice>>
 * @param it Throwable
 */
internal suspend fun HLDeviceManager.reportDeviceListError(callBack: IHLResultCallback<List<HLDevice>>, it: Throwable) {
    callBack.onError("1001002", it.message)
}
