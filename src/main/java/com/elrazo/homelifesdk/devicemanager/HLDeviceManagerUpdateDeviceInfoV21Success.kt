/*
 * Reports a finished device-info update as onSuccess(null), and does nothing when there is no
 * callback.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLDeviceManagerUpdateDeviceInfoV21Success(
	private val callBack: IHLResultCallback<Any>?
) {
	
	operator fun invoke() {
		callBack?.onSuccess(null)
	}
}
