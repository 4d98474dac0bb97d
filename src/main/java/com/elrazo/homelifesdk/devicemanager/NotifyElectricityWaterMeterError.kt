/*
 * Reports a thrown error to the callback with a fixed code and the exception message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifyElectricityWaterMeterError(callback: IHLResultCallback<List<String>>, e: Throwable) {
    callback.onError("1001002",e.message)
}
