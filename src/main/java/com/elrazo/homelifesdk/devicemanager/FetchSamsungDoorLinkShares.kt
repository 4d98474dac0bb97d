/*
 * Requests a device's share records, hands the response to HLDeviceManager.doCheckResponse
 * together with a parsing handler, and reports any exception through onError on the main
 * dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doListSamsungDoorLinkShare(
	devId: String,
	callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>,
) {
	// Anything thrown inside, from the request or the handler's own callback, lands in onFailure.
	kotlin.runCatching {
		val response = RetrofitUtil.listSamsungDoorLinkShare(devId)
		val list = mutableListOf<SamsungDoorLockShareRecord>()
		HLDeviceManager.doCheckResponse(response, callBack, {
			handleSamsungDoorLinkShareResponse(response, list, callBack)
		})
	}.onFailure { error ->
		withContext(Dispatchers.Main) {
			notifySamsungDoorLinkShareError(callBack, error)
		}
	}
}
