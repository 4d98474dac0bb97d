/*
 * Reports success with null data to the callback on the main thread and never reads the response's
 * contents.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleHouseInviteV2Response(resultCallback: IHLResultCallback<Any>?, responseV2: BaseResponseV2<*>) {
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(null)
    }
}
