/*
 * Reports a failed share by passing code 1001002 and the throwable's message to the callback on
 * the caller's thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult
import com.elrazo.homelifesdk.callback.IHLResultCallback

private fun HLDeviceManager.handleSamsungDoorLinkShareError(
    callBack: IHLResultCallback<SamsungDoorLockShareResult>,
    t: Throwable
) {
    callBack.onError(
        "1001002",
        t.message
    )
}
