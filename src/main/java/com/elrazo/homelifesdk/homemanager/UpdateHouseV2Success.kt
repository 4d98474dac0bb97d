/*
 * Reports a successful house update to the optional callback on the main thread with a null
 * result; the response v is never read.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateHouseV2Success(v: BaseResponseV2<*>, resultCallback: IHLResultCallback<Any>?) {
        withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
        }
}
