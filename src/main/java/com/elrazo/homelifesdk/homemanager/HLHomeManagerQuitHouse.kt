/*
 * Sends a quit-house request for one house id and hands the result, on the main dispatcher, to a
 * success, server-error or exception handler.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 退出家庭
internal suspend fun quitHouseRequest(houseId : String,
                               resultCallback: IHLResultCallback<Any>?) {
    try {
        val dic = hashMapOf<String, String>()
        // The house id travels under the key id.
        dic["id"] = houseId
        val res = RetrofitUtil.quitHouse(dic)
        if (res.responseSuccess()) {
            withContext(Dispatchers.Main) {
                HLHomeManagerQuitHouseSuccessLambda(resultCallback)()
            }
        } else {
            log(HLHomeManager::class.java.simpleName, "quit house error:" + res.errorCode + "," + res.errorMsg)
            withContext(Dispatchers.Main) {
                HLHomeManagerQuitHouseResponseErrorLambda(resultCallback, res)()
            }
        }
    } catch (e: Exception) {
        // Exceptions thrown by the request land here, so the caller still gets a result.
        withContext(Dispatchers.Main) {
            HLHomeManagerQuitHouseExceptionLambda(resultCallback, e)()
        }
    }
}
