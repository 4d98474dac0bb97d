/*
 * Turns a captured Int response into an online-status value and posts it to the callback on the
 * main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckDeviceOnlineHandler(private val response: BaseResponse<Int?>, private val callBack: IHLResultCallback<Int>) : suspend (BaseResponse<*>) -> Unit {

    // Reports the captured response, not the one handed in.
    override suspend fun invoke(it: BaseResponse<*>) {
        val result = checkDeviceOnLineResult(response)
        // The value is computed before the switch, so only the callback runs on Main.
        withContext(Dispatchers.Main){
            callBack.onSuccess(result)
        }
    }

    /**
     * Null or non-Int data yields 0, so the callback always gets a number.
     */
    private fun checkDeviceOnLineResult(it: BaseResponse<Int?>): Int {
        return if (it.data != null && it.data is Int) {
            it.data as Int
        } else {
            0
        }
    }


}
