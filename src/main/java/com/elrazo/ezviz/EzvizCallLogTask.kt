/*
 * Fetches a page of call-log records when invoked, on an IO coroutine. Filter arguments become a
 * request map, and the records array in the response is parsed into models. The callback is always
 * called on the main thread: onSuccess with the list, or onError with the server's code or a fixed
 * code.
 */
package com.elrazo.ezviz

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.CallLogModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EzvizCallLogTask(private val deviceId: String?, private val pageNum: String?,
                       private val pageSize: String?, private val answer: String?,
                       private val callBack: IHLResultCallback<List<CallLogModel>>) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val map = RequestArgs.Builder()
                    .addIgnoreNullValue("deviceId", deviceId)
                    .addIgnoreNullValue("pageNum", pageNum)
                    .addIgnoreNullValue("pageSize", pageSize)
                    .addIgnoreNullValue("answer", answer)
                    .build().stringMaps

                val callLogResponse = RetrofitUtil.ezvizCallLog(map)
                if (callLogResponse.responseSuccess()) {
                    val records = arrayListOf<CallLogModel>()
                    // A missing data or records key leaves the list empty but still reports
                    // success. A records value that isn't an array makes asJsonArray throw, which
                    // the catch below reports.
                    callLogResponse.data?.get("records")?.let { callLogs ->
                        callLogs.asJsonArray?.let { array ->
                            for (item in array) {
                                // If any one item fails to parse, it throws and the whole page is
                                // lost through the catch.
                                val model: CallLogModel = Gson().fromJson(item, CallLogModel::class.java)
                                records.add(model)
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(records)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callBack.onError(callLogResponse.errorCode.toString(), callLogResponse.errorMsg)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // Any exception, including network or parse errors, gets this fixed code and
                    // the exception's message, which may be null.
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
