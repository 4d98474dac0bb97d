/*
 * Reports a failed device-detail lookup to the callback with a fixed error code and the
 * throwable's possibly null message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZDeviceInfo

/** 设备详情错误回调分发器 */
@JvmInline
internal value class DeviceDetailErrorCallback(
    val value: Pair<IHLResultCallback<EZDeviceInfo>, Throwable>
) {

    /** 以固定错误码和异常信息回调错误 */
    fun deliver() {
        value.first.onError("1001002", value.second.message)
    }

}
