/*
 * Fetches app info for one platform, runs the result through HLDeviceManager.doCheckResponseV2,
 * and lets it invoke the success handler.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetSDKInfoFromServer(platform: String, callBack: IHLResultCallback<JsonObject>) {
    try {
        val result = RetrofitUtil.appInfoV2(platform)
        HLDeviceManager.doCheckResponseV2(result, callBack) {
            sdkInfoResponseHandler(callBack, result)
        }
    } catch (e: Throwable) {
        // Anything thrown in the try block reaches the callback on Dispatchers.Main, the same
        // thread the success path uses.
        withContext(Dispatchers.Main) {
            sdkInfoErrorHandler(callBack, e)
        }
    }
}
