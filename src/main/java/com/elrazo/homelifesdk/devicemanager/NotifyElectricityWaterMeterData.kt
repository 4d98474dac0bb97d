/*
 * Converts a JSON array response into a list of strings and passes it to the callback's success
 * method.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonArray
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

import java.util.ArrayList

internal fun notifyElectricityWaterMeterData(it: BaseResponse<JsonArray>, callback: IHLResultCallback<List<String>>) {
    val list : MutableList<String> = ArrayList()
    // A null data field still reports success, with an empty list.
    it.data?.let {
        for (item in it) {
            item ?: continue
            val data = item.asString ?: continue
            list.add(data)
        }
    }
    callback.onSuccess(list)
}
