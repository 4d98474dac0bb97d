/*
 * Receives the result of each per-device detail fetch and does nothing with either the detail or
 * the error.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 设备详情获取结果回调
 */
internal class DeviceDetailCallback : IHLResultCallback<HLDeviceDetail> {

    override fun onSuccess(result: HLDeviceDetail?) {

    }

    override fun onError(errorCode: String?, errorMessage: String?) {

    }
}
