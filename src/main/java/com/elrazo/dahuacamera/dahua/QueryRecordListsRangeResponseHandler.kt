/*
 * Turns a range-query response into DHSdRecordModel objects with Gson and adds them to a list
 * owned by the caller. It then reports that list to the callback on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryRecordListsRangeResponseHandler(
    response: BaseResponse<JsonObject?>, someDaysAllRecords: MutableList<DHSdRecordModel>, callBack: IHLResultCallback<List<DHSdRecordModel>>
) {
    val gson = Gson()
    // Reports success with the parsed record array, or with the list as it is when none is returned
    response.data?.get("records")?.asJsonArray?.let { records ->
        records.forEach { mObj ->
            val record: DHSdRecordModel = gson.fromJson(mObj.asJsonObject, DHSdRecordModel::class.java)
            // The caller's list is never cleared, so repeated calls keep adding records to it.
            someDaysAllRecords.add(record)
        }
        withContext(Dispatchers.Main) {
            // The same mutable list is handed to the callback, not a copy.
            callBack.onSuccess(someDaysAllRecords)
        }
    } ?: withContext(Dispatchers.Main) {
        callBack.onSuccess(someDaysAllRecords)
    }
}
