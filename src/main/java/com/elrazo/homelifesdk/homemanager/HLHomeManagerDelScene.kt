/*
 * Deletes a scene within a house and reports the outcome to an optional callback on the main
 * dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun delSceneRequest(houseId: String, sceneId: String, resultCallback: IHLResultCallback<Any>?) {


    try {
        val response = RetrofitUtil.delScene(houseId, sceneId)
        // The success block is passed to HLHomeManager.doCheckResponseV2 along with the callback.
        HLHomeManager.doCheckResponseV2(response, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        }
    } catch (t: Throwable) {

        // Any Throwable, not only an Exception, is reported as 1001002 with its message.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", t.message)
        }
    }


}
