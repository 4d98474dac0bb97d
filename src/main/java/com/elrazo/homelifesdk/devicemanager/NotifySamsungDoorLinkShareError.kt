/*
 * Reports a failure through onError with the fixed code 1001002 and the throwable's message,
 * possibly null.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun notifySamsungDoorLinkShareError(
	callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>,
	error: Throwable,
) {
	callBack.onError("1001002", error.message)
}
