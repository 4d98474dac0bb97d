/*
 * Sends a chime unbind request for one doorbell and passes the outcome to a callback on the main
 * thread. Invoking the task launches a coroutine in GlobalScope on the IO dispatcher, so no caller
 * lifecycle cancels it. On success the callback gets an empty string.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.ErrorCode
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Unbinds the Ezviz chime from the given doorbell on the IO dispatcher and reports the result on the main thread.
 */
class UnbindEzvizChimeTask(private val doorbellId: String, private val callBack: IHLResultCallback<Any>) :
    () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RetrofitUtil.unbindEzvizChimeWithDoorBellID(doorbellId).let {
                    if (it.responseSuccess()) withContext(Dispatchers.Main) {
                        callBack.onSuccess("")
                    } else withContext(Dispatchers.Main) {
                        callBack.onError("${it.errorCode}", it.errorMsg)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // Any thrown failure, including a network error, is reported under the generic
                    // request error code, with the exception message.
                    callBack.onError(ErrorCode.ERROR_CODE_1001002, e.message)
                }
            }
        }
    }
}
