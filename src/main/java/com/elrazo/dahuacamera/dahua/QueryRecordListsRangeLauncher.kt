/*
 * Fetches a device's local recording list for one time window on a background coroutine and hands
 * the outcome to an IHLResultCallback. The class is itself a no-argument function: a caller builds
 * it with the device serial, window bounds, range and callback, then invokes it. invoke returns at
 * once while the request runs on Dispatchers.IO.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class QueryRecordListsRangeLauncher constructor(
    private val devSn: String,
    private val dayEndTime: String,
    private val dayStartTime: String,
    private val range: String,
    private val callBack: IHLResultCallback<List<DHSdRecordModel>>
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The window bounds and range are sent unchanged as string parameters, and the
                // channel is always 0.
                val response = RetrofitUtil.dhQueryLocalRecords(
                    devSn,
                    RequestArgs.Builder().add("endTime", dayEndTime)
                        .add("channelId", "0")
                        .add("beginTime", dayStartTime)
                        .add("queryRange", range)
                        .build().stringMaps
                )
                // A new empty list is made on each invocation, so separate calls never share
                // result storage.
                val fxList: MutableList<DHSdRecordModel> = ArrayList()
                HLDHManager.checkResponse(response, callBack, {
                    queryRecordListsRangeResponseHandler(response, fxList, callBack)
                })
            } catch (throwable: Throwable) {
                // Any exception from the request or from handling the response is reported on the
                // main thread.
                withContext(Dispatchers.Main) {
                    queryRecordListsRangeErrorHandler(callBack, throwable)
                }
            }
        }
    }
}
