/*
 * Asks the server to trigger a scene by id and reports the outcome on the main thread. With a null
 * callback, the request is still made but nothing is reported.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun triggerSceneRequest(sceneId: String, resultCallback: IHLResultCallback<Any>?) {
    try {
        val params = hashMapOf(Pair("id", sceneId))
        val response = RetrofitUtil.triggerScene(params)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }

        } else {
            // Server failures are logged and passed on with the server's own code and message.
            log("HLHomeManager", "trigger scene error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (t: Throwable) {
        // Unlike server errors, exceptions are not logged and are reported with code 1001002.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", t.message)
        }
    }
}
