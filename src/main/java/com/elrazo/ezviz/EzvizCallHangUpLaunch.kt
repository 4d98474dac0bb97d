/*
 * Hangs up an external call identified by its call log id. It mirrors the answer flow: invoke
 * returns at once while an IO coroutine sends the id. Success, rejection or exception is then
 * reported to the callback on the main thread.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 外部呼叫挂断接口
 */
internal class EzvizCallHangUpLaunch(private val callLogId: String, private val callBack: IHLResultCallback<Any>) :
    () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val requestMap = mutableMapOf<String, String>(
                    "callLogId" to callLogId
                )

                val result = RetrofitUtil.ezvizCallHangUp(requestMap)

                // On success the callback receives null. A failed response sends the server's code
                // as a string, along with its message.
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
                    // Failures thrown during the request or the callbacks are all reported under
                    // this one fixed code, with the exception's message, which may be null.
                    callBack.onError("1001002", error.message)
                }
            }

        }
    }
}
