/*
 * Handles a successful V2 room sort by signalling success with a null result, without passing on
 * any response contents.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports a successful room sort on the main thread.
internal suspend fun HLHomeManager.hlHomeManagerSortRoomsV2Success(
    v: BaseResponseV2<out Any>, resultCallback: IHLResultCallback<Any>?) {
    // When the callback is null, nothing is reported.
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(null)
    }
}
