/*
 * Builds a request from the authorization options and sends it for the given house. Success and
 * any thrown failure both reach the callback on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun authDeviceToUserV2Request(
    houseId: String,
    memberIds: Array<String>?,
    devices: Array<String>?,
    authScenes: Boolean,
    cover: Boolean,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        val originMaps = RequestArgs.Builder()
            .addIgnoreNullValue("members", memberIds)
            .addIgnoreNullValue("devices", devices)
            .addIgnoreNullValue("authScenes", authScenes)
            .addIgnoreNullValue("cover", cover)
            .build()
            .originMaps
        val v = RetrofitUtil.authDeviceToUserV2(houseId, originMaps)
        // The success block is handed to doCheckResponseV2; when it runs, it posts the success
        // callback to the main thread.
        HLHomeManager.doCheckResponseV2(v, resultCallback) { response ->
            dispatchAuthDeviceSuccess(response, resultCallback)
        }
    } catch (e: Throwable) {
        // Any throwable from building the request, the network call or the response check is
        // logged here. It is then turned into an error callback on the main thread.
        log("HLAccountManager", "#exception:" + e.message)
        withContext(Dispatchers.Main) {
            notifyAuthDeviceError(resultCallback, e)
        }
    }
}
