/*
 * Parses each element of the response's JSON array into a share record, appends it to the caller's
 * list, then reports that list through onSuccess on the main dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleSamsungDoorLinkShareResponse(
	response: BaseResponse<JsonArray>,
	list: MutableList<SamsungDoorLockShareRecord>,
	callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>,
) {
	// Null data still reaches onSuccess, with the list unchanged.
	if (null != response.data) {
		for (data in response.data!!) {
			val record = Gson().fromJson(data, SamsungDoorLockShareRecord::class.java)
			list.add(record)
		}
	}
	withContext(Dispatchers.Main) {
		callBack.onSuccess(list)
	}
}
