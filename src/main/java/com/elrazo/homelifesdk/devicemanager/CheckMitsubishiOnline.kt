/*
 * Asks the backend whether sn is online, gives the response to HLDeviceManager.doCheckResponse
 * with the status handler, and sends any thrown exception to onError on the main dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 三菱检测是否在线，这个先跟后台做交互。
 */
internal suspend fun doMitsubishiCheckOnLine(
	sn: String,
	callBack: IHLResultCallback<Any>,
) {
	kotlin.runCatching {
		val response = RetrofitUtil.mitsubishiCheckOnLine(sn)
		HLDeviceManager.doCheckResponse(response, callBack, {
			handleMitsubishiCheckResponse(response, callBack)
		})
	}.onFailure { error ->
		withContext(Dispatchers.Main) {
			notifyMitsubishiCheckError(callBack, error)
		}
	}
}
