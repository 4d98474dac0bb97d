/*
 * Only data equal to "1" counts as online and gives onSuccess(null); any other value, null
 * included, gives onError with code "0".
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun notifyMitsubishiOnlineStatus(
	response: BaseResponse<String>,
	callBack: IHLResultCallback<Any>,
) {
	if ("1" == response.data) {
		callBack.onSuccess(null)
	} else {
		callBack.onError("0", "device not online.")
	}
}
