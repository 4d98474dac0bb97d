/*
 * Reports a failed Supor device detail request to the callback as 1001002 with the exception
 * message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SuporDataModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

fun suporDeviceDetailErrorHandler(callBack: IHLResultCallback<SuporDataModel>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
