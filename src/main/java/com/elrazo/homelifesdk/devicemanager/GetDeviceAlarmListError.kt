/*
 * Reports a failed alarm-list request to the callback with code 1001002 and the exception's
 * message, on the calling thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.DeviceAlarmModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun getDeviceAlarmListError(callBack: IHLResultCallback<List<DeviceAlarmModel>>, it: Throwable) {
    callBack.onError("1001002", it.message)
}
