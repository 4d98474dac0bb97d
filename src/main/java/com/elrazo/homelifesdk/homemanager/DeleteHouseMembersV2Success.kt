/*
 * Ignores the response body and switches to Dispatchers.Main before calling
 * notifyDeleteHouseMembersV2Success, so the notification happens on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteHouseMembersV2Success(
        resultCallback: IHLResultCallback<Any>?,
        baseResponseV2: BaseResponseV2<*>
    ) {
    withContext(Dispatchers.Main) {
        notifyDeleteHouseMembersV2Success(resultCallback)
    }
}
