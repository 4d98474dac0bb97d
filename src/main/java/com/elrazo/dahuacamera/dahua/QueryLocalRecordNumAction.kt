/*
 * Builds a deferred action that counts one device's recorded clips between a start and an end
 * time. Invoking the returned lambda starts an IO coroutine that sends the query with type "All"
 * and channel "0". It then delivers the count, or an error, to the callback on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//获取某一天回放的列表-获取数量
fun queryLocalRecordNumAction(
    devSn: String, dayEndTime: String, dayStartTime: String, callBack: IHLResultCallback<Int>
): () -> Unit = {
    GlobalScope.launch(Dispatchers.IO) {
        // Any exception thrown inside this block, including a failed request, ends in the
        // getOrElse branch below.
        kotlin.runCatching {
            val response = RetrofitUtil.dhQueryLocalRecordNum(devSn, RequestArgs.Builder().add("type", "All")
                .add("endTime", dayEndTime)
                .add("channelId", "0")
                .add("beginTime", dayStartTime)
                .build().stringMaps)
            var num = 0
            // The success block is handed to HLDHManager.checkResponse together with the callback.
            HLDHManager.checkResponse(response, callBack) {
                // A missing data object or recordNum field gives a count of 0, not an error.
                num = response.data?.get("recordNum")?.asInt ?: 0
                withContext(Dispatchers.Main) {
                    callBack.onSuccess(num)
                }
            }
        }.getOrElse {
            withContext(Dispatchers.Main) {
                // The throwable's message is passed on, and it may be null.
                callBack.onError("1001002", it.message)
            }
        }
    }
}
