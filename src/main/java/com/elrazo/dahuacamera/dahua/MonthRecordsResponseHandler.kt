/*
 * Turns the bitmap string into one Boolean per character and forwards the list to the success
 * callback.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log

suspend fun monthRecordsResponseHandle(
    response: BaseResponse<JsonObject?>,
    year: Int,
    month: Int,
    resultLists: MutableList<Boolean>,
    callBack: IHLResultCallback<List<Boolean>>,
) {
    val result = response.data?.get("bitmap")?.asString
    log("HLDHManager", "#getSomeMonthRecords,$year,$month,result:${result}")
    // A character '1' maps to true, so "0110" gives [false, true, true, false]; a null bitmap
    // sends an empty list.
    result?.toCharArray()?.forEach {
        resultLists.add("$it".toInt() == 1)
    }
    //回调结果
    monthRecordsSuccess(callBack, resultLists)
}
