/*
 * Switches to the main dispatcher before delivering the success callback, so the listener runs on
 * the main thread whatever thread the calling coroutine uses.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dispatchAuthDeviceSuccess(
    response: BaseResponseV2<*>,
    resultCallback: IHLResultCallback<Any>?
) {
    withContext(Dispatchers.Main) {
        notifyAuthDeviceSuccess(resultCallback)
    }
}
