/*
 * Reports a failed online check via onError, code 1001002, with the throwable's message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun notifyMitsubishiCheckError(
	callBack: IHLResultCallback<Any>,
	error: Throwable,
) {
	callBack.onError("1001002", error.message)
}
