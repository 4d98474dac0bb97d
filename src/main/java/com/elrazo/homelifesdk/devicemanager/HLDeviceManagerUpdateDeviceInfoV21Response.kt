/*
 * Moves the success report for the device-info update onto the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HLDeviceManagerUpdateDeviceInfoV21Response(
	private val callBack: IHLResultCallback<Any>?
) {
	
	operator fun invoke(response: BaseResponseV2<*>) {
		// The coroutine is launched in GlobalScope, so invoke returns at once, before the callback
		// has run.
		GlobalScope.launch(Dispatchers.Main) {
			HLDeviceManagerUpdateDeviceInfoV21Success(callBack)()
		}
	}
}
