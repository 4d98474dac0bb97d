/*
 * Reports a successful scene edit by calling the optional callback's onSuccess with null,
 * switching to Dispatchers.Main only for that call.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hlHomeManagerEditSceneSuccess(resultCallback: IHLResultCallback<Any>?, response: BaseResponseV2<*>) {
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(null)
    }
}
