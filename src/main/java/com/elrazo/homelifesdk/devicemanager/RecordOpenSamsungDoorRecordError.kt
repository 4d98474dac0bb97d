/*
 * Forwards a failed lock-record fetch to the callback as code 1001002 without switching threads.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 功能描述 : 获取三星智能门锁开锁记录失败
 */
private fun recordOpenSamsungDoorRecordError(
    callBack: IHLResultCallback<List<SamsungDoorOTPBean>>,
    e: Throwable
) {
    callBack.onError("1001002", e.message)
}
