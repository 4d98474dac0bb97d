/*
 * Turns a raw JSON response into a list of door-lock records and always delivers that list, which
 * may be empty, to the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述 : 解析智能门锁历史
 */
internal suspend fun parseSamsungDoorRecords(
    response: BaseResponse<JsonObject>,
    callBack: IHLResultCallback<List<SamsungDoorOTPBean>>
) {
    val records = mutableListOf<SamsungDoorOTPBean>()
    val gson = Gson()

    // A null data field or a missing records key leaves the list empty, and onError is never
    // called here.
    response.data?.let { data ->
        data.asJsonObject?.get("records")?.asJsonArray?.let {
            it.forEach { jsonElement ->
                val bean = gson.fromJson(jsonElement, SamsungDoorOTPBean::class.java)
                records.add(bean)
            }
        }
    }
    withContext(Dispatchers.Main) {
        callBack.onSuccess(records)
    }
}
