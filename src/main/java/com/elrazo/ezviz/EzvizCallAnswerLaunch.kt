/*
 * Answers an external call identified by its call log id. Invoking the object starts an IO
 * coroutine and returns at once, so the caller gets results only through the callback. The
 * callback is always called on the main thread.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 外部呼叫应答接口
 */
internal class EzvizCallAnswerLaunch(private val callLogId: String, private val callBack: IHLResultCallback<Any>) :
    () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val requestMap = mutableMapOf<String, String>(
                    "callLogId" to callLogId
                )

                val result = RetrofitUtil.ezvizCallAnswer(requestMap)

                // A rejected response passes the server's error code, turned into a string, and
                // its message to the callback.
                if (result.responseSuccess()) {
                    //成功
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                } else {
                    //失败
                    withContext(Dispatchers.Main) {
                        callBack.onError(result.errorCode.toString(), result.errorMsg)
                    }
                }

            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    // Any throwable from the request or from the callbacks ends up here and is
                    // reported with this fixed code and the exception message.
                    callBack.onError("1001002", error.message)
                }
            }

        }
    }
}
