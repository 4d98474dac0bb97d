/*
 * Sends a house update to the server from a suspend extension on HLHomeManager: it builds a string
 * map of fields, calls RetrofitUtil.updateHouseV2 and passes the response to doCheckResponseV2
 * with a block that reports success, while every outcome reaches the callback on Dispatchers.Main.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.updateHouseV2Request(houseId: String, houseName: String, backgroundImage: String?,
                                                 icon: String?, backgroundColor: String?,
                                                 resultCallback: IHLResultCallback<Any>?) {
    try {
        // id and houseName are always sent; addIgnoreNullValue leaves a null optional field out of
        // the map rather than sending it.
        val requestArgs = RequestArgs.Builder()
            .add("id", houseId)
            .add("houseName", houseName)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon",icon)
            .addIgnoreNullValue("backgroundColor",backgroundColor)
            .build()
        val response = RetrofitUtil.updateHouseV2(houseId, requestArgs.stringMaps)
        doCheckResponseV2(response, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Any Throwable from building, calling or checking, including one from the success block,
        // is reported as code 1001002 with its message, which may be null.
        withContext(Dispatchers.Main) {
            resultCallback?.onError(
                "1001002",
                e.message
            )
        }
    }
}
