/*
 * Turns a server reply holding device alarms into a list of models and hands that list to the
 * callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DeviceAlarmModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getDeviceAlarmListResult(pageSize: String, pageNum: String, response: BaseResponse<out JsonElement>,
                                          callBack: IHLResultCallback<List<DeviceAlarmModel>>) {
    val list = mutableListOf<DeviceAlarmModel>()
    val gson = Gson()
    // A page size or number of "-1" means the data is a plain array; otherwise it is paged under "records"
    val jsonArray: JsonArray? = if (pageSize == "-1" || pageNum == "-1") {
        // For example, pageSize "20" with pageNum "-1" still takes this branch, and asJsonArray
        // throws if data is not an array.
        response.data?.asJsonArray
    } else {
        response.data?.asJsonObject?.get("records")?.asJsonArray
    }
    // A missing records field leaves the list empty, so the callback then gets an empty list
    // rather than an error.
    jsonArray?.forEach {
        val model = gson.fromJson(it, DeviceAlarmModel::class.java)
        list.add(model)
    }
    withContext(Dispatchers.Main) { callBack.onSuccess(list) }
}
