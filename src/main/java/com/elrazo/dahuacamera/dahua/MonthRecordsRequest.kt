/*
 * Queries which days of a given month have local recordings on channel 0, then passes the response
 * to the month handler or, on any throw, to the error handler.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

suspend fun monthRecordsRequest(
    devSn: String,
    year: Int,
    month: Int,
    callBack: IHLResultCallback<List<Boolean>>,
) {
    try {
        val data = RequestArgs.Builder()
            .add("channelId", "0")
            .add("year", year)
            .add("month", month)
            .build()
        val response = RetrofitUtil.dhQueryLocalRecordBitmap(devSn, data.stringMaps)

        // Starts empty and is filled only by monthRecordsResponseHandle when the check's block
        // runs.
        val resultLists = ArrayList<Boolean>()
        HLDHManager.checkResponse(response, callBack) {

            //成功，处理数据
            monthRecordsResponseHandle(response, year, month, resultLists, callBack)
        }
    } catch (e: Throwable) {
        //异常
        monthRecordsError(callBack, e)
    }
}
