/*
 * Reports a failed device-info update to the callback as code 1001002, with the throwable's
 * message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLDeviceManagerUpdateDeviceInfoV21Error(
	private val callBack: IHLResultCallback<Any>?,
	private val e: Throwable
) {
	
	operator fun invoke() {
		callBack?.onError("1001002", e.message)
	}
}
