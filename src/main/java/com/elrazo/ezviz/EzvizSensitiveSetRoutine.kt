/*
 * Sends a device serial and value through RetrofitUtil.ezvizSensitiveSet and hands the outcome to
 * the callback handlers on the main dispatcher, as success, failure with the response, or
 * exception.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ezvizSensitiveSetRoutine(
    devSn:String,
    value: String,
    callBack: IHLResultCallback<Any>){
    // The network call runs in the caller's coroutine context; only the handler calls switch to
    // Main.
    val baseResponse: BaseResponse<Any?> = try {
        val stringMaps = RequestArgs.Builder()
            .add("deviceSerial", devSn)
            .add("value", value)
            .build().stringMaps
        RetrofitUtil.ezvizSensitiveSet(stringMaps)
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            ezvizSensitiveSetError(callBack, e)
        }
        // Returning here stops the response check below from running when no response exists.
        return
    }

    // Throwables raised while checking the response, or inside the success and failure handlers,
    // go to the exception handler instead of leaving the coroutine.
    try {
        if (baseResponse.responseSuccess()) {
            withContext(Dispatchers.Main) {
                ezvizSensitiveSetSuccess(callBack)
            }
        } else {
            withContext(Dispatchers.Main) {
                ezvizSensitiveSetFailure(callBack, baseResponse)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            ezvizSensitiveSetError(callBack, e)
        }
    }
}
