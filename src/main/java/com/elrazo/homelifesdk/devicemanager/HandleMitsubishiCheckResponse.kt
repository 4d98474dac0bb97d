/*
 * Switches to the main dispatcher before reporting online status, so the callback always runs
 * there whatever context the response arrived on.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleMitsubishiCheckResponse(
	response: BaseResponse<String>,
	callBack: IHLResultCallback<Any>,
) {
	withContext(Dispatchers.Main) {
		notifyMitsubishiOnlineStatus(response, callBack)
	}
}
