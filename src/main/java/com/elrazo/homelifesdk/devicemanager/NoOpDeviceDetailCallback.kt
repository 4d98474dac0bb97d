/*
 * Callback whose success and error handlers do nothing, so any device-detail result passed to it
 * is discarded.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class NoOpDeviceDetailCallback : IHLResultCallback<HLDeviceDetail> {
    override fun onError(errorCode: String?, errorMessage: String?) = Unit
    override fun onSuccess(result: HLDeviceDetail?) = Unit
}
