/*
 * Starts or stops one scene config on the server and reports back through the optional callback on
 * the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 设置场景是否启用
internal suspend fun sceneDetailEnableAndeDisableRequest(sceneConfigId: String,
                                     isEnable: Boolean, 
                                     resultCallback: IHLResultCallback<Any>?) {
    val dic = hashMapOf<String, String>()
    dic["id"] = sceneConfigId
    // isEnable true calls sceneStart and false calls sceneStop, both with the same id-only body.
    val res = if (!isEnable) RetrofitUtil.sceneStop(dic) else RetrofitUtil.sceneStart(dic)
    if (res.responseSuccess()) {
        withContext(Dispatchers.Main) {
            resultCallback?.onSuccess(null)
        }
    } else {
        log(HLHomeManager::class.java.simpleName, "scene enable error:" + res.errorCode + "," + res.errorMsg)
        withContext(Dispatchers.Main) {
            // Errors carry the numeric code as a string, and exceptions from the request reach the
            // caller uncaught.
            resultCallback?.onError(res.errorCode.toString(), res.errorMsg)
        }
    }
}
