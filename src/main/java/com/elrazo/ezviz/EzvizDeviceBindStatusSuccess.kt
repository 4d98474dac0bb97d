/*
 * Builds an HLEzvizBindStatus from the isMine and isBind flags of a successful response and passes
 * it to the callback's onSuccess.
 */
package com.elrazo.ezviz

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class EzvizDeviceBindStatusSuccess(private val response: BaseResponse<JsonObject?>,
                                   private val callBack: IHLResultCallback<HLEzvizBindStatus>) {

    suspend fun invoke() {
        // Missing fields count as false
        val isMine = response.data?.get("isMine")?.asBoolean ?: false
        val isBind = response.data?.get("isBind")?.asBoolean ?: false

        val bindStatus = HLEzvizBindStatus(isMine, isBind)
        // Runs on the caller's dispatcher, since nothing here switches threads.
        callBack.onSuccess(bindStatus)
    }
}
