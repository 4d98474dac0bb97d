/*
 * Reports a firmware-version query failure as code 1001002 with the exception's message, on the
 * caller's thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun queryFirmwareVersionError(callBack: IHLResultCallback<HLFirmwareModel>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
